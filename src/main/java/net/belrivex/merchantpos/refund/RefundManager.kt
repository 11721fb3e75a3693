/*
 * Refund flow state. startRefund picks the order. giveRefund asks the backend for a refund, stores
 * it with its refund URI and starts checking the order, and the results of those checks are
 * written to the taken flow. Checks run in observeScope, a child job of the given scope, so abort
 * ends them without cancelling other work in that scope.
 */
package net.belrivex.merchantpos.refund

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import net.belrivex.merchantlib.MerchantApi
import net.belrivex.merchantlib.OrderHistoryEntry
import net.belrivex.merchantlib.RefundRequest
import net.belrivex.merchantpos.order.amountOf
import net.belrivex.merchantpos.order.amountValue
import net.belrivex.merchantpos.R
import net.belrivex.merchantpos.config.ConfigManager
import java.math.BigDecimal

/** A refund granted for a paid order, with its URI for the customer's wallet. */
data class Refund(val order: OrderHistoryEntry, val amount: String, val refundUri: String)

/** Grants refunds on paid orders and watches until the customer's wallet has taken them. */
class RefundManager(
    private val configManager: ConfigManager,
    private val scope: CoroutineScope,
    private val api: MerchantApi,
) {
    var order: OrderHistoryEntry? = null
        private set
    var refund: Refund? = null
        private set
    private val mTaken = MutableStateFlow(false)
    val taken: StateFlow<Boolean> = mTaken
    private var observeScope: CoroutineScope? = null

    fun startRefund(order: OrderHistoryEntry) {
        // Any checking for an earlier refund stops before the new order is taken.
        abort()
        this.order = order
        refund = null
    }

    /** The error for [input] as a refund amount of the order, or null where it can be asked for. */
    fun checkAmount(input: String): Int? {
        // Traces: an empty or non-numeric input fails to parse, and 0 or -1 fail the sign test;
        // each of these gives refund_error_amount. A value above amountValue of the order's amount
        // gives refund_error_too_large.
        val value = input.toBigDecimalOrNull() ?: return R.string.refund_error_amount
        return when {
            value.signum() <= 0 -> R.string.refund_error_amount
            value > amountValue(order?.amount ?: return R.string.refund_error_amount) -> R.string.refund_error_too_large
            else -> null
        }
    }

    fun giveRefund(value: BigDecimal, reason: String, onError: (String) -> Unit, onSuccess: () -> Unit) {
        // Without a config or an order it returns without calling either callback.
        val config = configManager.merchantConfig ?: return
        val order = order ?: return
        val amount = amountOf(order.amount.substringBefore(':'), value)
        api.giveRefund(config, order.order_id, RefundRequest(amount, reason)).handle(scope, onError) { response ->
            refund = Refund(order, amount, response.refund_uri)
            mTaken.value = false
            // taken is reset so the URI screen does not start as taken. A fresh Job per refund
            // makes the checking cancellable on its own. refund is set before onSuccess, so the
            // next screen can already read it.
            observeScope = scope + Job()
            observeRefundStatus()
            onSuccess()
        }
    }

    /** Checks the order until the refund is no longer pending. */
    fun observeRefundStatus() {
        val config = configManager.merchantConfig ?: return
        val orderId = refund?.order?.order_id ?: return
        val observeScope = observeScope ?: return
        // The empty error handler drops a failed check, and this method never schedules itself
        // again. Any further check comes only through observeLater.
        api.checkOrder(config, orderId).handle(observeScope, { }, RefundMapper(1, this, mTaken))
    }

    fun observeLater() {
        observeScope?.launch {
            delay(CHECK_INTERVAL_MS)
            observeRefundStatus()
        }
    }

    fun abort() {
        observeScope?.cancel()
        observeScope = null
    }

    private companion object {
        const val CHECK_INTERVAL_MS = 1000L
    }
}
