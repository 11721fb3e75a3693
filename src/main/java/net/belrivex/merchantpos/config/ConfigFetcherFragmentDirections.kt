/*
 * Builds the NavDirections used to leave the config fetcher screen. The two local actions wrap
 * resource ids directly, and the global actions delegate to NavGraphDirections.
 */
package net.belrivex.merchantpos.config

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.belrivex.merchantpos.NavGraphDirections
import net.belrivex.merchantpos.R

/**
 * The private constructor leaves the companion functions as the only entry points, so the class is
 * never instantiated.
 */
class ConfigFetcherFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, so this navigation passes no arguments.
     */
    fun actionConfigFetcherToMerchantSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_configFetcher_to_merchantSettings)

    fun actionConfigFetcherToOrder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_configFetcher_to_order)

    fun actionGlobalAmountEntry(): NavDirections = NavGraphDirections.actionGlobalAmountEntry()

    fun actionGlobalMerchantHistory(): NavDirections =
        NavGraphDirections.actionGlobalMerchantHistory()

    fun actionGlobalMerchantSettings(): NavDirections =
        NavGraphDirections.actionGlobalMerchantSettings()

    fun actionGlobalOrder(): NavDirections = NavGraphDirections.actionGlobalOrder()

    fun actionGlobalConfigFetcher(): NavDirections = NavGraphDirections.actionGlobalConfigFetcher()
  }
}
