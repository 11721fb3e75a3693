/*
 * Final screen of a payment. Its one button removes the order-screen entry the payment was made
 * for, then moves on to the order screen or the amount entry screen, whichever initialOrderOption
 * picks.
 */
package net.belrivex.merchantpos.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import net.belrivex.merchantpos.NavGraphDirections
import net.belrivex.merchantpos.config.InitialOrderOption
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.databinding.FragmentPaymentSuccessBinding

/** Says that the payment arrived; its button clears the paid order and starts a new one. */
class PaymentSuccessFragment : Fragment() {

    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPaymentSuccessBinding.inflate(inflater, container, false).apply {
            paymentButton.setOnClickListener {
                // Nothing is removed when no payment is held or the payment has no orderRef. The
                // payment state in PaymentManager is left as it is.
                model.paymentManager.payment.value?.orderRef?.let { model.orderManager.removeOrder(it) }
                findNavController().navigate(
                    if (model.configManager.initialOrderOption == InitialOrderOption.AMOUNT) NavGraphDirections.actionGlobalAmountEntry()
                    else NavGraphDirections.actionGlobalOrder()
                )
            }
        }.root
}
