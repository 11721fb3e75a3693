/*
 * Refund form. RefundFragment hosts a Compose RefundScreen for the order that RefundManager was
 * started with. RefundScreen keeps the typed amount and reason, checks the amount through
 * RefundManager.checkAmount and calls back on refund or cancel. A refund that passes the check
 * goes to RefundManager.giveRefund: its success leads to the refund URI screen, and its error
 * shows an error sheet.
 */
package net.belrivex.merchantpos.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import net.belrivex.common.ErrorBottomSheet
import net.belrivex.merchantlib.OrderHistoryEntry
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.R

/** Asks for the amount and reason of a refund on a paid order from the history. */
class RefundFragment : Fragment() {

    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val refundManager = model.refundManager
            // Without an order set by startRefund no content is set, so the view stays empty.
            val order = refundManager.order ?: return@apply
            setContent {
                MaterialTheme {
                    RefundScreen(order, refundManager::checkAmount, onRefund = { amount, reason ->
                        refundManager.giveRefund(amount.toBigDecimal(), reason, onError = {
                            ErrorBottomSheet.show(requireActivity(), getString(R.string.refund_error), it)
                        }) {
                            // The answer arrives asynchronously, so navigation happens only while
                            // the fragment still has a view.
                            if (view != null) findNavController().navigate(R.id.action_refund_to_refundUri)
                        }
                    }, onCancel = { findNavController().popBackStack() })
                }
            }
        }
}

@Composable
fun RefundScreen(
    order: OrderHistoryEntry, checkAmount: (String) -> Int?, onRefund: (String, String) -> Unit, onCancel: () -> Unit,
) {
    val amount = remember { mutableStateOf("") }
    val reason = remember { mutableStateOf("") }
    // Holds the string resource id of the amount's error message, or null while the amount is
    // acceptable or not yet checked.
    val error = remember { mutableStateOf<Int?>(null) }
    val checkRefund = { input: String -> error.value = checkAmount(input) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The order amount is a currency and a value joined by a colon. For EUR:3.50 the title
        // shows EUR 3.50, and the amount label below gets EUR.
        Text(stringResource(R.string.refund_order, order.order_id, order.amount.replace(':', ' ')), style = MaterialTheme.typography.titleMedium)
        Text(order.summary)
        OutlinedTextField(
            value = amount.value,
            onValueChange = { RefundMapper(0, checkRefund, amount).invoke(it) },
            label = { Text(stringResource(R.string.refund_amount, order.amount.substringBefore(':'))) },
            isError = error.value != null,
            supportingText = error.value?.let { { Text(stringResource(it)) } },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it },
            label = { Text(stringResource(R.string.refund_reason)) },
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = {
                checkRefund(amount.value)
                if (error.value == null) onRefund(amount.value, reason.value)
            }) { Text(stringResource(R.string.refund_button)) }
            OutlinedButton(onCancel) { Text(stringResource(R.string.cancel)) }
        }
    }
}
