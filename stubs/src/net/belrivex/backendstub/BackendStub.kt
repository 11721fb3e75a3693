// Stand-in for the merchant backend, for tests and local runs: an in-memory HTTP server on 127.0.0.1.
package net.belrivex.backendstub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.net.InetSocketAddress
import java.time.Year
import java.util.Base64
import java.util.UUID

private typealias Reply = Pair<Int, JsonElement?>

class BackendStub(private val port: Int = 0) {
    private val data = loadBackendData()
    private val lines = mutableListOf<String>()
    private val tokens = mutableMapOf<String, Token>()
    private val challenges = mutableMapOf<String, Challenge>()
    private val orders = linkedMapOf<String, Order>()
    private var orderCount = 0
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server?.address?.port ?: port}/"
    val log: List<String> get() = synchronized(this) { lines.toList() }
    private val hostPort get() = baseUrl.removePrefix("http://").trimEnd('/')

    fun start(): BackendStub {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    private fun write(line: String) = synchronized(this) {
        println(line)
        lines += line
    }

    private fun exchange(ex: HttpExchange) {
        val (status, body) = try {
            synchronized(this) { route(ex) }
        } catch (e: HttpFail) {
            e.status to buildJsonObject { put("hint", e.hint) }
        } catch (e: Exception) {
            400 to buildJsonObject { put("hint", e.message ?: "Bad request") }
        }
        write("${ex.requestMethod} ${ex.requestURI} -> $status")
        val bytes = body?.toString()?.toByteArray()
        if (bytes != null) ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun route(ex: HttpExchange): Reply {
        val route = "${ex.requestMethod} ${ex.requestURI.path}"
        var id = ""
        fun on(pattern: String) = Regex(pattern.replace("{id}", "([^/]+)")).matchEntire(route)
            ?.also { id = it.groupValues.getOrElse(1) { "" } } != null
        return when {
            on("GET /config") -> 200 to buildJsonObject {
                put("name", data.name)
                put("currency", data.currency)
                put("currencies", data.currencies)
            }
            on("POST /private/token") -> token(ex)
            on("POST /challenge/{id}") -> sendCode(id)
            on("POST /challenge/{id}/confirm") -> confirm(id, body(ex))
            on("POST /wallet/pay/{id}") -> walletOrder(id).run {
                if (paid) throw HttpFail(409, "Order is already paid")
                paid = true
                204 to null
            }
            on("POST /wallet/refund/{id}") -> walletOrder(id).run {
                if (!refundPending) throw HttpFail(409, "No refund pending")
                refundPending = false
                204 to null
            }
            !route.contains(" /private/") -> throw HttpFail(404, "Not found")
            else -> {
                val account = authorize(ex)
                when {
                    on("GET /private/pos") -> 200 to buildJsonObject {
                        put("categories", data.categories)
                        put("products", data.products)
                    }
                    on("POST /private/orders") -> postOrder(account, body(ex))
                    on("GET /private/orders") -> 200 to buildJsonObject {
                        putJsonArray("orders") {
                            orders.values.filter { it.account == account }.reversed().forEach { o ->
                                addJsonObject {
                                    put("order_id", o.id)
                                    put("timestamp_s", o.createdS)
                                    put("amount", o.amount.toString())
                                    put("summary", o.summary)
                                    put("paid", o.paid)
                                    put("refundable", o.paid && o.refunded < o.amount.value)
                                }
                            }
                        }
                    }
                    on("GET /private/orders/{id}") -> 200 to order(account, id).run {
                        if (paid) buildJsonObject {
                            put("order_status", "paid")
                            put("refunded", refunded.signum() > 0)
                            put("refund_pending", refundPending)
                            put("refund_amount", Amount(amount.currency, refunded).toString())
                        } else buildJsonObject {
                            put("order_status", "unpaid")
                            put("pay_uri", "pay://$hostPort/$id")
                        }
                    }
                    on("DELETE /private/orders/{id}") -> {
                        val order = order(account, id)
                        if (order.paid && ex.requestURI.query != "force=yes") {
                            throw HttpFail(409, "Order is paid and cannot be deleted")
                        }
                        orders.remove(id)
                        204 to null
                    }
                    on("POST /private/orders/{id}/refund") -> refund(order(account, id), body(ex))
                    else -> throw HttpFail(404, "Not found")
                }
            }
        }
    }

    private fun body(ex: HttpExchange): JsonObject =
        Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString().ifBlank { "{}" }).jsonObject

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content ?: throw HttpFail(400, "Missing $key")

    private fun token(ex: HttpExchange): Reply {
        val basic = ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Basic ")
        val credentials = runCatching { Base64.getDecoder().decode(basic).decodeToString() }.getOrDefault("")
        val account = data.accounts.find { "${it.username}:${it.password}" == credentials }
            ?: throw HttpFail(401, "Wrong username or password")
        if (account.phone != null) {
            val challengeId = ex.requestHeaders.getFirst("X-Challenge-Id")
            val confirmed = challenges[challengeId]?.takeIf { it.account == account && it.confirmed }
            if (confirmed == null) return 202 to newChallenge(account)
            challenges.remove(challengeId)
        }
        val durationS = body(ex)["duration_s"]?.jsonPrimitive?.longOrNull
        val expiresAtMs = durationS?.let { System.currentTimeMillis() + it * 1000 }
        val token = UUID.randomUUID().toString()
        tokens[token] = Token(account, expiresAtMs)
        return 200 to buildJsonObject {
            put("access_token", token)
            put("expiration_s", expiresAtMs?.let { (it + 999) / 1000 })
        }
    }

    private fun newChallenge(account: Account): JsonObject {
        val id = UUID.randomUUID().toString()
        challenges[id] = Challenge(account)
        val phone = account.phone!!
        val masked = phone.take(3) + phone.drop(3).dropLast(2).replace(Regex("\\d"), "*") + phone.takeLast(2)
        return buildJsonObject {
            putJsonArray("challenges") {
                addJsonObject {
                    put("challenge_id", id)
                    put("tan_channel", "sms")
                    put("tan_info", masked)
                }
            }
            put("combi_and", false)
        }
    }

    private fun sendCode(id: String): Reply {
        val challenge = challenges[id] ?: throw HttpFail(404, "Unknown challenge")
        val code = "%06d".format((0..999_999).random())
        challenge.code = code
        write("SMS to ${challenge.account.phone}: code $code")
        return 200 to JsonObject(emptyMap())
    }

    private fun confirm(id: String, body: JsonObject): Reply {
        val challenge = challenges[id] ?: throw HttpFail(404, "Unknown challenge")
        if (challenge.code == null || body["tan"]?.jsonPrimitive?.content != challenge.code) {
            throw HttpFail(409, "Wrong code")
        }
        challenge.confirmed = true
        return 204 to null
    }

    private fun authorize(ex: HttpExchange): Account {
        val bearer = ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        val token = tokens[bearer] ?: throw HttpFail(401, "Unknown access token")
        if (token.expiresAtMs != null && System.currentTimeMillis() >= token.expiresAtMs) {
            throw HttpFail(401, "Access token expired")
        }
        return token.account
    }

    private fun order(account: Account, id: String) =
        orders[id]?.takeIf { it.account == account } ?: throw HttpFail(404, "Unknown order")

    private fun walletOrder(id: String) = orders[id] ?: throw HttpFail(404, "Unknown order")

    private fun postOrder(account: Account, body: JsonObject): Reply {
        val amount = Amount.parse(body.text("amount"))
        val summary = body.text("summary")
        val id = "%d-%04d".format(Year.now().value, ++orderCount)
        orders[id] = Order(id, account, amount, summary, body["products"], System.currentTimeMillis() / 1000)
        return 200 to buildJsonObject { put("order_id", id) }
    }

    private fun refund(order: Order, body: JsonObject): Reply {
        if (!order.paid) throw HttpFail(409, "Order is not paid")
        val refund = Amount.parse(body.text("refund"))
        if (refund.currency != order.amount.currency || order.refunded + refund.value > order.amount.value) {
            throw HttpFail(409, "Refund exceeds the paid amount")
        }
        order.refunded += refund.value
        order.refundPending = true
        write("Refund $refund for ${order.id}: ${body["reason"]?.jsonPrimitive?.content}")
        return 200 to buildJsonObject { put("refund_uri", "refund://$hostPort/${order.id}") }
    }
}

fun main(args: Array<String>) {
    val stub = BackendStub(args.getOrNull(0)?.toInt() ?: 8080).start()
    println("Merchant backend stub running at ${stub.baseUrl}")
    println("Accounts: " + loadBackendData().accounts.joinToString { it.username + if (it.phone != null) " (two-factor)" else "" })
}
