package net.belrivex.merchantpos.config;

import unnamed.Func0;

/**
 * Supplier that delegates to MerchantBackendConfigResponse.create() on each invocation.
 */
public final class MerchantConfigLoader implements Func0 {
    @Override
    public final Object invoke() {
        return MerchantBackendConfigResponse.create();
    }
}
