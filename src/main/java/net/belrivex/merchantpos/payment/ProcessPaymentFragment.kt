/*
 * Waiting screen for a payment: it follows PaymentManager's payment flow and shows a spinner until
 * the backend sends a pay URI, then a QR code of that URI, which can also be copied or shared. An
 * error in the payment shows an error sheet, cancels the payment and returns to the previous
 * screen. A paid payment moves on to the success screen. Leaving the view stops the periodic order
 * checks.
 */
package net.belrivex.merchantpos.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import net.belrivex.common.ErrorBottomSheet
import net.belrivex.common.makeQrCode
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.R
import net.belrivex.merchantpos.databinding.FragmentProcessPaymentBinding

/** Shows the pay URI of the order as a QR code until the customer has paid. */
class ProcessPaymentFragment : Fragment() {

    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProcessPaymentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ui = FragmentProcessPaymentBinding.bind(view)
        val paymentManager = model.paymentManager
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view's lifecycle scope, so it ends with the view. A null
            // payment, as set by cancelPayment, is skipped, so clearing the payment changes
            // nothing on screen.
            paymentManager.payment.collect { payment ->
                if (payment == null) return@collect
                when {
                    payment.error != null -> {
                        ErrorBottomSheet.show(requireActivity(), getString(R.string.payment_error), payment.error)
                        // cancelPayment sets the payment to null, so this branch runs only once
                        // per error. It also deletes the order at the backend when the order
                        // already has an id.
                        paymentManager.cancelPayment()
                        findNavController().popBackStack()
                    }
                    payment.paid -> findNavController().navigate(R.id.action_processPayment_to_paymentSuccess)
                    else -> {
                        ui.amountView.text = model.configManager.formatAmount(payment.amount)
                        ui.orderRefView.text = payment.orderId?.let { getString(R.string.payment_order_id, it) }
                        // The spinner and the QR code never show together: the spinner stays until
                        // an Unpaid check answer has supplied payUri.
                        ui.progressBar.isVisible = payment.payUri == null
                        ui.qrcodeLayout.isVisible = payment.payUri != null
                        payment.payUri?.let { ui.qrcodeView.setImageBitmap(makeQrCode(it)) }
                    }
                }
            }
        }
        ui.copyButton.setOnClickListener {
            // Copy and share do nothing until a pay URI exists.
            val uri = paymentManager.payment.value?.payUri ?: return@setOnClickListener
            requireContext().getSystemService<ClipboardManager>()!!.setPrimaryClip(ClipData.newPlainText(uri, uri))
            Toast.makeText(requireContext(), R.string.payment_copied, Toast.LENGTH_SHORT).show()
        }
        ui.shareButton.setOnClickListener {
            val uri = paymentManager.payment.value?.payUri ?: return@setOnClickListener
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, uri), null))
        }
        ui.cancelPaymentButton.setOnClickListener {
            paymentManager.cancelPayment()
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // checking stops when the screen is left
        model.paymentManager.stopChecking()
    }
}
