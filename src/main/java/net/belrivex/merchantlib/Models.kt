/*
 * Serializable request and response bodies of the merchant API. Amounts and prices are kept as
 * strings, not numbers.
 */
package net.belrivex.merchantlib

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
data class OrderProduct(val description: String, val quantity: Int, val price: String)

@Serializable
data class PostOrderRequest(val amount: String, val summary: String, val products: List<OrderProduct>)

@Serializable
data class PostOrderResponse(val order_id: String)

/**
 * The order_status field picks the subclass: "unpaid" decodes to Unpaid and "paid" to Paid. Any
 * other value fails decoding, and MerchantCall reports that through onError.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("order_status")
sealed class CheckPaymentResponse {
    @Serializable
    @SerialName("unpaid")
    data class Unpaid(val pay_uri: String) : CheckPaymentResponse()

    @Serializable
    @SerialName("paid")
    data class Paid(val refunded: Boolean, val refund_pending: Boolean, val refund_amount: String) : CheckPaymentResponse()
}

@Serializable
data class OrderHistoryEntry(
    val order_id: String,
    val timestamp_s: Long,
    val amount: String,
    val summary: String,
    val paid: Boolean,
    val refundable: Boolean,
)

@Serializable
data class RefundRequest(val refund: String, val reason: String)

@Serializable
data class RefundResponse(val refund_uri: String)
