/*
 * Refund QR screen: it shows the stored refund's URI, amount and order id. It follows
 * RefundManager.taken to switch the intro text and to enable the complete button once taken is
 * true. Both buttons stop the checking and return to the history screen.
 */
package net.belrivex.merchantpos.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import net.belrivex.common.makeQrCode
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.R
import net.belrivex.merchantpos.databinding.FragmentRefundUriBinding

/** Shows the granted refund's URI as a QR code until the customer's wallet has taken it. */
class RefundUriFragment : Fragment() {

    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRefundUriBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ui = FragmentRefundUriBinding.bind(view)
        val refundManager = model.refundManager
        // With no refund held, the views keep their layout defaults and the buttons get no
        // listener.
        val refund = refundManager.refund ?: return
        ui.refundQrcodeView.setImageBitmap(makeQrCode(refund.refundUri))
        ui.refundAmountView.text = model.configManager.formatAmount(refund.amount)
        ui.refundRefView.text = getString(R.string.payment_order_id, refund.order.order_id)
        viewLifecycleOwner.lifecycleScope.launch {
            refundManager.taken.collect { taken ->
                ui.refundIntroView.setText(if (taken) R.string.refund_taken else R.string.refund_intro)
                // Completing becomes possible only once taken is true, while cancelling is
                // possible at any time.
                ui.completeButton.isEnabled = taken
            }
        }
        val back = View.OnClickListener {
            refundManager.abort()
            // Passing false pops back to the history destination but keeps it on the stack, so the
            // history is shown again.
            findNavController().popBackStack(R.id.merchantHistory, false)
        }
        ui.completeButton.setOnClickListener(back)
        ui.cancelRefundButton.setOnClickListener(back)
    }
}
