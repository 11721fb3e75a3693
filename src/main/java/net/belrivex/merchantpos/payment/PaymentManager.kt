package net.belrivex.merchantpos.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import net.belrivex.merchantlib.CheckPaymentResponse
import net.belrivex.merchantlib.MerchantApi
import net.belrivex.merchantlib.MerchantConfig
import net.belrivex.merchantlib.OrderProduct
import net.belrivex.merchantlib.PostOrderRequest
import net.belrivex.merchantpos.config.ConfigManager

/** A payment being taken: the order sent to the backend and what the backend said of it. */
data class Payment(
    val amount: String,
    val summary: String,
    val products: List<OrderProduct>,
    /** The id of the order in the order screen that this payment is for, if any. */
    val orderRef: Int?,
    val orderId: String? = null,
    val payUri: String? = null,
    val paid: Boolean = false,
    val error: String? = null,
)

/** Creates orders on the backend and checks them until they are paid. */
class PaymentManager(
    private val configManager: ConfigManager,
    private val scope: CoroutineScope,
    private val api: MerchantApi,
) {
    private val mPayment = MutableStateFlow<Payment?>(null)
    val payment: StateFlow<Payment?> = mPayment
    private var checkScope: CoroutineScope? = null

    fun createPayment(amount: String, summary: String, products: List<OrderProduct>, orderRef: Int?) {
        val config = configManager.merchantConfig ?: return
        val payment = Payment(amount, summary, products, orderRef)
        mPayment.value = payment
        api.postOrder(config, PostOrderRequest(amount, summary, products), PaymentMapper(1))
            .handle(scope, PaymentDeleteMapper(this, 2), PaymentActionMapper(this, payment, config))
    }

    /** Takes the created order's id, unless the payment was cancelled meanwhile. */
    fun setPayment(payment: Payment) {
        if (mPayment.value?.orderId == null && mPayment.value != null) mPayment.value = payment
    }

    fun failPayment(error: String) {
        mPayment.value = mPayment.value?.copy(error = error)
    }

    /** Checks the order now and then again until it is paid or [stopChecking] is called. */
    fun checkPayment(config: MerchantConfig, orderId: String) {
        stopChecking()
        val checkScope = scope + Job()
        this.checkScope = checkScope
        check(config, orderId, checkScope)
    }

    fun onPaymentStatus(orderId: String, response: CheckPaymentResponse) {
        val payment = mPayment.value?.takeIf { it.orderId == orderId } ?: return
        when (response) {
            is CheckPaymentResponse.Paid -> {
                stopChecking()
                mPayment.value = payment.copy(paid = true)
            }
            is CheckPaymentResponse.Unpaid -> {
                mPayment.value = payment.copy(payUri = response.pay_uri)
                checkScope?.launch { checkLater(orderId) }
            }
        }
    }

    private suspend fun checkLater(orderId: String) {
        delay(CHECK_INTERVAL_MS)
        val config = configManager.merchantConfig ?: return
        check(config, orderId, checkScope ?: return)
    }

    private fun check(config: MerchantConfig, orderId: String, checkScope: CoroutineScope) {
        api.checkOrder(config, orderId).handle(checkScope, PaymentMapper(0), PaymentActionMapper(checkScope, this, orderId))
    }

    fun stopChecking() {
        checkScope?.cancel()
        checkScope = null
    }

    /** Stops checking and deletes the unpaid order at the backend. */
    fun cancelPayment() {
        stopChecking()
        mPayment.value?.orderId?.let { tryDeleteOrder(it) }
        mPayment.value = null
    }

    fun tryDeleteOrder(orderId: String) {
        val config = configManager.merchantConfig ?: return
        api.deleteOrder(config, orderId).handle(scope, PaymentTryDeleteMapper(orderId, this, 0), PaymentTryDeleteMapper(orderId, this, 1))
    }

    fun forceDeleteOrder(orderId: String) {
        val config = configManager.merchantConfig ?: return
        api.deleteOrder(config, orderId, force = true).handle(scope, PaymentDeleteMapper(orderId, 0), PaymentDeleteMapper(orderId, 1))
    }

    companion object {
        const val TAG = "PaymentManager"
        const val CHECK_INTERVAL_MS = 1000L
    }
}
