package net.belrivex.merchantpos.config

import kotlinx.serialization.Serializable
import net.belrivex.common.CurrencySpecification

/** The backend's public config: its name, its main currency and how each currency is shown. */
@Serializable
data class MerchantBackendConfigResponse(
    val name: String,
    val currency: String,
    val currencies: Map<String, CurrencySpecification>,
) {
    companion object {
        /** The config before any was read: no currency at all. */
        @JvmStatic
        fun create() = MerchantBackendConfigResponse("", "", emptyMap())
    }
}
