/*
 * Gives the amount entry screen its navigation directions: one local action leading to payment
 * processing, plus the global actions. The global actions delegate to NavGraphDirections, so both
 * classes yield the same action ids.
 */
package net.belrivex.merchantpos.amount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import net.belrivex.merchantpos.NavGraphDirections
import net.belrivex.merchantpos.R

public class AmountEntryFragmentDirections private constructor() {
  public companion object {
    public fun actionAmountEntryToProcessPayment():
        NavDirections = ActionOnlyNavDirections(R.id.action_amountEntry_to_processPayment)

    /**
     * Delegating instead of repeating the id keeps this class in step with the shared global
     * actions when one changes.
     */
    public fun actionGlobalAmountEntry():
        NavDirections = NavGraphDirections.actionGlobalAmountEntry()

    public fun actionGlobalConfigFetcher():
        NavDirections = NavGraphDirections.actionGlobalConfigFetcher()

    public fun actionGlobalMerchantHistory():
        NavDirections = NavGraphDirections.actionGlobalMerchantHistory()

    public fun actionGlobalMerchantSettings():
        NavDirections = NavGraphDirections.actionGlobalMerchantSettings()

    public fun actionGlobalOrder(): NavDirections = NavGraphDirections.actionGlobalOrder()
  }
}
