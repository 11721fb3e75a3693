/*
 * Holds the merchant's order history as state flows that the history screen collects, and runs the
 * backend calls that load, check and delete orders. fetchHistory replaces the list and clears the
 * refused ids, then checks each order; each answer updates one entry through updateEntry. The Java
 * callback classes report results back through fetchHistory, onDeleteRefused and onError. Each
 * backend call returns at once when no merchant config is set.
 */
package net.belrivex.merchantpos.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.belrivex.merchantlib.MerchantApi
import net.belrivex.merchantlib.OrderHistoryEntry
import net.belrivex.merchantpos.config.ConfigManager

/** How a row of the history stands: paid or not, or a plain delete refused by the backend. */
enum class HistoryStatus { UNPAID, PAID, DELETE_REFUSED }

/** The past orders, their paid state as checked, and their deletion. */
class HistoryManager(
    private val configManager: ConfigManager,
    private val scope: CoroutineScope,
    private val api: MerchantApi,
) {
    private val mItems = MutableStateFlow<List<OrderHistoryEntry>>(emptyList())
    /**
     * Ids whose plain delete the backend refused; they stay until the next successful fetch.
     */
    private val mRefused = MutableStateFlow<Set<String>>(emptySet())
    private val mLoading = MutableStateFlow(false)
    val items: StateFlow<List<OrderHistoryEntry>> = mItems
    val refused: StateFlow<Set<String>> = mRefused
    val loading: StateFlow<Boolean> = mLoading

    /** The last failure, until it was shown. */
    val error = MutableStateFlow<String?>(null)

    fun fetchHistory() {
        val config = configManager.merchantConfig ?: return
        mLoading.value = true
        // handle takes the error handler before the success handler. loading stays true until one
        // of the two runs.
        api.getOrderHistory(config).handle(scope, ::onError) { orders ->
            mLoading.value = false
            mItems.value = orders
            mRefused.value = emptySet()
            enrichOrders(orders)
        }
    }

    /** Checks each order at the backend and applies its paid state. */
    fun enrichOrders(orders: List<OrderHistoryEntry>) {
        val config = configManager.merchantConfig ?: return
        for (order in orders) {
            // Sends one check per order, and each finishes on its own. A failure for any of them
            // goes through onError and is shown.
            api.checkOrder(config, order.order_id).handle(scope, { onError(it) }, HistoryOrderMapper(this, order, 1))
        }
    }

    fun updateEntry(orderId: String, change: (OrderHistoryEntry) -> OrderHistoryEntry) {
        // Rewrites only the entry with that id; if a reload dropped it in the meantime, nothing
        // changes.
        mItems.value = mItems.value.map { if (it.order_id == orderId) change(it) else it }
    }

    fun deleteOrder(orderId: String) {
        val config = configManager.merchantConfig ?: return
        // The error handler is given the order id as well as the manager, while the success
        // handler gets only the manager.
        api.deleteOrder(config, orderId).handle(scope, HistoryOrderMapper(this, orderId, 0), HistoryActionMapper(this, 0))
    }

    fun forceDeleteOrder(orderId: String) {
        val config = configManager.merchantConfig ?: return
        api.deleteOrder(config, orderId, force = true).handle(scope, HistoryActionMapper(this, 1), HistoryActionMapper(this, 2))
    }

    /**
     * Marks the row as refused, then reports the message like any other failure.
     */
    fun onDeleteRefused(orderId: String, message: String) {
        mRefused.value = mRefused.value + orderId
        onError(message)
    }

    fun onError(message: String) {
        // Also clears loading, so a failed fetch does not leave the progress bar running.
        mLoading.value = false
        error.value = message
    }
}
