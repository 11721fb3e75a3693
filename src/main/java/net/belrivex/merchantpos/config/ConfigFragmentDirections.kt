/*
 * Supplies the NavDirections used to leave the config screen. One local action to the order screen
 * is built from a resource id, and the global actions are forwarded to NavGraphDirections.
 */
package net.belrivex.merchantpos.config

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.belrivex.merchantpos.NavGraphDirections
import net.belrivex.merchantpos.R

class ConfigFragmentDirections private constructor() {
  companion object {
    /**
     * The action takes no arguments, so the returned NavDirections holds only
     * R.id.action_settings_to_order.
     */
    fun actionSettingsToOrder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settings_to_order)

    /**
     * Global actions reuse NavGraphDirections, so their ids are defined there rather than repeated
     * here.
     */
    fun actionGlobalAmountEntry(): NavDirections = NavGraphDirections.actionGlobalAmountEntry()

    fun actionGlobalMerchantHistory(): NavDirections =
        NavGraphDirections.actionGlobalMerchantHistory()

    fun actionGlobalMerchantSettings(): NavDirections =
        NavGraphDirections.actionGlobalMerchantSettings()

    fun actionGlobalOrder(): NavDirections = NavGraphDirections.actionGlobalOrder()

    fun actionGlobalConfigFetcher(): NavDirections = NavGraphDirections.actionGlobalConfigFetcher()
  }
}
