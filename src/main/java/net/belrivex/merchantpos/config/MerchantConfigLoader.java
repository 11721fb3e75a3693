/*
 * Zero-argument function whose invoke returns what MerchantBackendConfigResponse.create()
 * produces.
 */
package net.belrivex.merchantpos.config;

import kotlin.jvm.functions.Function0;

public final class MerchantConfigLoader implements Function0 {
    @Override
    public final Object invoke() {
        return MerchantBackendConfigResponse.create();
    }
}
