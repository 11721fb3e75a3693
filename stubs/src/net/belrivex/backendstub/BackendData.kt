// Stand-in for the merchant backend, for tests and local runs: its data file and in-memory state.
package net.belrivex.backendstub

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.math.BigDecimal

@Serializable
internal data class Account(val username: String, val password: String, val phone: String? = null)

@Serializable
internal data class BackendData(
    val name: String,
    val currency: String,
    val currencies: JsonObject,
    val accounts: List<Account>,
    val categories: JsonArray,
    val products: JsonArray,
)

internal fun loadBackendData(): BackendData = Json.decodeFromString(
    BackendData.serializer(),
    BackendData::class.java.getResource("/backend-data.json")!!.readText(),
)

internal class HttpFail(val status: Int, val hint: String) : Exception(hint)

internal data class Amount(val currency: String, val value: BigDecimal) {
    override fun toString() = "$currency:${value.toPlainString()}"

    companion object {
        private val pattern = Regex("([A-Z]+):(\\d+(\\.\\d+)?)")
        fun parse(s: String) = pattern.matchEntire(s)?.let { Amount(it.groupValues[1], BigDecimal(it.groupValues[2])) }
            ?: throw HttpFail(400, "Invalid amount: $s")
    }
}

internal class Token(val account: Account, val expiresAtMs: Long?)

internal class Challenge(val account: Account, var code: String? = null, var confirmed: Boolean = false)

internal class Order(
    val id: String,
    val account: Account,
    val amount: Amount,
    val summary: String,
    val products: JsonElement?,
    val createdS: Long,
) {
    var paid = false
    var refunded: BigDecimal = BigDecimal.ZERO
    var refundPending = false
}
