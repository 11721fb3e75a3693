/*
 * Lists past orders loaded by HistoryManager in a Compose screen and lets the user select, delete,
 * force delete and refund them. The fragment starts a fetch whenever its view is created and shows
 * any error the manager publishes in a bottom sheet. HistoryScreen collects the manager's items,
 * refused ids and loading flag, works out each row's status and hands the row's data and action
 * lambdas to HistoryItemMapper. renderHistoryItem draws one row from that kind of data. A refund
 * leaves this screen: the fragment first starts it in the refund manager and then navigates.
 */
package net.belrivex.merchantpos.history

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.belrivex.common.ErrorBottomSheet
import net.belrivex.merchantlib.OrderHistoryEntry
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.R
import java.util.Date

/** The past orders; rows can be selected and deleted, and paid ones refunded. */
class HistoryFragment : Fragment() {

    /**
     * Activity-scoped, so the history and refund managers are shared with the other screens.
     */
    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { MaterialTheme { HistoryScreen(model.historyManager, ::refund) } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val historyManager = model.historyManager
        // The collector lives with the view's lifecycle, so it stops when the view is destroyed
        // and starts again in the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            historyManager.error.filterNotNull().collect {
                ErrorBottomSheet.show(requireActivity(), getString(R.string.history_error), it)
                // Resetting to null after showing lets an identical message show again, since a
                // StateFlow does not emit a value equal to the one it holds.
                historyManager.error.value = null
            }
        }
        // Runs for every new view, so coming back to this screen reloads the list.
        historyManager.fetchHistory()
    }

    private fun refund(order: OrderHistoryEntry) {
        // The refund is started before navigating, so the refund manager already has the order
        // when its screen opens.
        model.refundManager.startRefund(order)
        findNavController().navigate(R.id.action_merchantHistory_to_refund)
    }
}

@Composable
fun HistoryScreen(historyManager: HistoryManager, onRefund: (OrderHistoryEntry) -> Unit) {
    val items by historyManager.items.collectAsState()
    val refused by historyManager.refused.collectAsState()
    val loading by historyManager.loading.collectAsState()
    // Selected order ids, held by remember, so they are lost when this composition is recreated.
    val selection = remember { mutableStateOf(emptySet<String>()) }
    Column {
        Row(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(historyManager::fetchHistory) { Text(stringResource(R.string.history_refresh)) }
            // Sends one delete request per selected id and clears the selection at once, without
            // waiting for the results; the button stays disabled while nothing is selected.
            Button(
                onClick = {
                    selection.value.forEach(historyManager::deleteOrder)
                    selection.value = emptySet()
                },
                enabled = selection.value.isNotEmpty(),
            ) { Text(stringResource(R.string.history_delete_selected)) }
        }
        // The bar shows from the start of a fetch until its success or any onError call clears
        // loading.
        if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyColumn {
            // Rows are keyed by order id, so the ids in the list must be unique, because
            // LazyColumn rejects duplicate keys.
            items(items, key = { it.order_id }) { order ->
                val id = order.order_id
                // A refused delete outranks the paid state: a paid order whose delete was refused
                // shows as refused until the next successful fetch empties the refused set.
                val status = when {
                    id in refused -> HistoryStatus.DELETE_REFUSED
                    order.paid -> HistoryStatus.PAID
                    else -> HistoryStatus.UNPAID
                }
                // The lambdas capture this row's id and order, so each action works on the row it
                // was built for. The toggle adds the id when it is absent and removes it when it
                // is present.
                HistoryItemMapper(
                    order, status, id in selection.value,
                    { selection.value = if (id in selection.value) selection.value - id else selection.value + id },
                    { historyManager.deleteOrder(id) },
                    { historyManager.forceDeleteOrder(id) },
                    { onRefund(order) },
                ).invoke(this, currentComposer, 0)
            }
        }
    }
}

/** One past order: amount, id, summary, time and status, with its actions. */
@Composable
fun renderHistoryItem(
    order: OrderHistoryEntry, status: HistoryStatus, selected: Boolean, onSelectionToggle: () -> Unit,
    onDelete: () -> Unit, onDeleteForce: () -> Unit, onRefund: () -> Unit, scope: LazyItemScope,
) {
    val context = LocalContext.current
    // timestamp_s is in seconds, while Date takes milliseconds, e.g. 90 becomes 90000.
    val time = Date(order.timestamp_s * 1000)
    // A click anywhere on the row toggles its selection. The background comes before the padding,
    // so the highlight also covers the padded area.
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onSelectionToggle)
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
            .padding(12.dp)
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Amounts come as currency and value joined by a colon, e.g. "EUR:1.50" is shown as
            // "EUR 1.50".
            Text(order.amount.replace(':', ' '), fontWeight = FontWeight.Bold)
            Text(
                stringResource(
                    when (status) {
                        HistoryStatus.UNPAID -> R.string.history_unpaid
                        HistoryStatus.PAID -> R.string.history_paid
                        HistoryStatus.DELETE_REFUSED -> R.string.history_delete_refused
                    }
                )
            )
        }
        Text(order.order_id)
        Text(order.summary)
        // Date and time follow the device's locale and its 12 or 24 hour setting.
        Text(DateFormat.getDateFormat(context).format(time) + " " + DateFormat.getTimeFormat(context).format(time))
        Row {
            TextButton(onDelete) { Text(stringResource(R.string.history_delete)) }
            // Force delete is offered only after a plain delete of this order was refused.
            if (status == HistoryStatus.DELETE_REFUSED) TextButton(onDeleteForce) { Text(stringResource(R.string.history_force_delete)) }
            // A refund needs both flags. HistoryEnrichCallbacks.applyPaidStatus clears refundable
            // once the refunded amount reaches the order's amount.
            if (order.paid && order.refundable) TextButton(onRefund) { Text(stringResource(R.string.history_refund)) }
        }
    }
    HorizontalDivider()
}
