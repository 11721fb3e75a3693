/*
 * Wraps the merchant backend's order endpoints as MerchantCall values. Each method only builds the
 * request, and nothing is sent until the caller runs handle on the result. Every request goes to a
 * path under the config's baseUrl, with its access token as a bearer token. Response bodies are
 * decoded into the types in Models.
 */
package net.belrivex.merchantlib

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

@Serializable
data class MerchantConfig(val baseUrl: String, val accessToken: String) {
    /**
     * Joins with exactly one slash: baseUrl "a/" with path "/b" gives "a/b", and so do "a" with
     * "b".
     */
    fun urlOf(path: String): String = baseUrl.trimEnd('/') + "/" + path.trimStart('/')
}

/**
 * The history endpoint wraps its list in an object with an orders field, and getOrderHistory
 * unwraps it.
 */
@Serializable
private class OrderHistory(val orders: List<OrderHistoryEntry>)

class MerchantApi(private val httpClient: HttpClient = getDefaultHttpClient()) {

    fun postOrder(
        config: MerchantConfig,
        request: PostOrderRequest,
        configure: (HttpRequestBuilder) -> Any?,
    ): MerchantCall<PostOrderResponse> = MerchantCall {
        httpClient.post(config.urlOf("private/orders")) {
            bearerAuth(config.accessToken)
            setBody(request)
            // configure runs last, so it can change anything set before it. Its return value is
            // ignored.
            configure(this)
        }.body()
    }

    fun checkOrder(config: MerchantConfig, orderId: String): MerchantCall<CheckPaymentResponse> = MerchantCall {
        httpClient.get(config.urlOf("private/orders/$orderId")) { bearerAuth(config.accessToken) }.body()
    }

    fun deleteOrder(config: MerchantConfig, orderId: String, force: Boolean = false): MerchantCall<Unit> = MerchantCall {
        httpClient.delete(config.urlOf("private/orders/$orderId")) {
            bearerAuth(config.accessToken)
            // With force set, the URL gets the query force=yes. The response body is never read,
            // and the call yields Unit.
            if (force) parameter("force", "yes")
        }
        Unit
    }

    fun getOrderHistory(config: MerchantConfig): MerchantCall<List<OrderHistoryEntry>> = MerchantCall {
        httpClient.get(config.urlOf("private/orders")) { bearerAuth(config.accessToken) }.body<OrderHistory>().orders
    }

    fun giveRefund(config: MerchantConfig, orderId: String, request: RefundRequest): MerchantCall<RefundResponse> = MerchantCall {
        httpClient.post(config.urlOf("private/orders/$orderId/refund")) {
            bearerAuth(config.accessToken)
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
