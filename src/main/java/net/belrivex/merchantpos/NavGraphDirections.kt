/*
 * Builds navigation directions for the graph's global actions. Each companion function wraps one
 * action id in an ActionOnlyNavDirections, which carries no arguments, so that a NavController can
 * navigate with it.
 */
package net.belrivex.merchantpos

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
public class NavGraphDirections private constructor() {
  public companion object {
    public fun actionGlobalAmountEntry():
        NavDirections = ActionOnlyNavDirections(R.id.action_global_amountEntry)

    public fun actionGlobalConfigFetcher():
        NavDirections = ActionOnlyNavDirections(R.id.action_global_configFetcher)

    public fun actionGlobalMerchantHistory():
        NavDirections = ActionOnlyNavDirections(R.id.action_global_merchantHistory)

    public fun actionGlobalMerchantSettings():
        NavDirections = ActionOnlyNavDirections(R.id.action_global_merchantSettings)

    public fun actionGlobalOrder(): NavDirections = ActionOnlyNavDirections(R.id.action_global_order)
  }
}
