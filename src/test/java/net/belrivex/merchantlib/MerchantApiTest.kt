/*
 * Integration tests of MerchantApi against a BackendStub that is started anew for each test, using
 * a real HTTP client. Tokens come from the stub's token endpoint. Each API call is run to
 * completion through outcome, which turns a success into its value and a failure into an error
 * string that the tests compare.
 */
package net.belrivex.merchantlib

import io.ktor.client.call.body
import io.ktor.client.request.basicAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import net.belrivex.backendstub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class MerchantApiTest {
    private lateinit var stub: BackendStub
    private val client = getDefaultHttpClient()
    private val api = MerchantApi(client)

    @Before
    fun setUp() {
        stub = BackendStub(0).start()
    }

    @After
    fun tearDown() {
        stub.stop()
        client.close()
    }

    /**
     * Logs in with basic auth. When durationS is null the body still carries duration_s, as a JSON
     * null.
     */
    private suspend fun token(password: String = "shop-pass", durationS: Long? = null): String =
        client.post(stub.baseUrl + "private/token") {
            basicAuth("shop", password)
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject { put("duration_s", durationS) })
        }.body<JsonObject>().getValue("access_token").jsonPrimitive.content

    /** Runs [call] through [MerchantCall.handle]; returns the value or "error: <message>". */
    private suspend fun CoroutineScope.outcome(call: MerchantCall<*>): Any? {
        var result: Any? = null
        // join waits for the call's job, so result already holds the outcome of whichever callback
        // ran before it is read.
        call.handle(this, { result = "error: $it" }, { result = it }).join()
        return result
    }

    @Test
    fun orderIsPaidThroughTheWallet() = runBlocking<Unit> {
        val config = MerchantConfig(stub.baseUrl, token())
        val request = PostOrderRequest("EUR:3.50", "Coffee", listOf(OrderProduct("Coffee", 1, "EUR:3.50")))
        val order = outcome(api.postOrder(config, request) { it.contentType(ContentType.Application.Json) })
        val orderId = (order as PostOrderResponse).order_id

        val unpaid = outcome(api.checkOrder(config, orderId)) as CheckPaymentResponse.Unpaid
        // The pay URI must name the created order at its end.
        assertTrue(unpaid.pay_uri, unpaid.pay_uri.startsWith("pay://") && unpaid.pay_uri.endsWith("/$orderId"))

        client.post(stub.baseUrl + "wallet/pay/$orderId")
        // Paying through the stub's wallet endpoint turns the next check into a Paid answer.
        assertEquals(CheckPaymentResponse.Paid(false, false, "EUR:0"), outcome(api.checkOrder(config, orderId)))
    }

    @Test
    fun expiredTokenIsRefused() = runBlocking<Unit> {
        val config = MerchantConfig(stub.baseUrl, token(durationS = 1))
        assertEquals(emptyList<OrderHistoryEntry>(), outcome(api.getOrderHistory(config)))
        // Waiting 1100 ms lets the one-second token lapse.
        delay(1100)
        assertEquals("error: Access token expired", outcome(api.getOrderHistory(config)))
    }

    @Test
    fun wrongPasswordReachesOnError() = runBlocking<Unit> {
        // A failure thrown inside a MerchantCall block also reaches the error callback, with the
        // backend's message.
        assertEquals("error: Wrong username or password", outcome(MerchantCall { token(password = "wrong") }))
    }
}
