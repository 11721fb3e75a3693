package net.belrivex.merchantpos.config

import android.content.Context
import androidx.core.content.edit
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.basicAuth
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import net.belrivex.common.CurrencySpecification
import net.belrivex.merchantlib.MerchantCall
import net.belrivex.merchantlib.MerchantConfig
import net.belrivex.merchantpos.order.OrderManager
import net.belrivex.merchantpos.order.PosConfig
import net.belrivex.merchantpos.order.amountValue

@Serializable
data class TokenRequest(val duration_s: Long?)

@Serializable
data class TokenResponse(val access_token: String, val expiration_s: Long? = null)

/**
 * The login to the merchant backend (kept in SharedPreferences when asked to), the token and
 * two-factor requests, and the config fetch that hands the products to the [OrderManager].
 */
class ConfigManager(
    context: Context,
    private val scope: CoroutineScope,
    private val httpClient: HttpClient,
    private val orderManager: OrderManager,
) {
    private val prefs = context.getSharedPreferences("merchant_config", Context.MODE_PRIVATE)

    var merchantConfig: MerchantConfig? = prefs.getString(KEY_TOKEN, null)?.let { token ->
        MerchantConfig(prefs.getString(KEY_URL, "")!!, token)
    }
        private set

    val savedUrl: String get() = prefs.getString(KEY_URL, "")!!
    val savedUsername: String get() = prefs.getString(KEY_USERNAME, "")!!

    var backendConfig = MerchantConfigLoader().invoke() as MerchantBackendConfigResponse
        private set

    val currencySpec: CurrencySpecification? get() = backendConfig.currencies[backendConfig.currency]

    /** An amount such as "EUR:1.5" as its currency shows it, or as it is where the currency is unknown. */
    fun formatAmount(amount: String): String =
        backendConfig.currencies[amount.substringBefore(':')]?.format(amountValue(amount)) ?: amount

    var initialOrderOption: InitialOrderOption
        get() = InitialOrderOption.valueOf(prefs.getString(KEY_INITIAL_ORDER, InitialOrderOption.PRODUCTS.name)!!)
        set(value) = prefs.edit { putString(KEY_INITIAL_ORDER, value.name) }

    /**
     * Asks for an access token valid for [durationS] seconds (null: never expires). The backend
     * answers with the token, or with challenges to solve first ([onChallenge]); a solved one is
     * passed back as [challengeId].
     */
    fun requestToken(
        url: String, username: String, password: String, durationS: Long?, save: Boolean,
        challengeId: String?, onChallenge: (ChallengeResponse) -> Unit, onError: (String) -> Unit,
        onSuccess: () -> Unit,
    ) = MerchantCall<Any> {
        val response = httpClient.post(MerchantConfig(url, "").urlOf("private/token")) {
            basicAuth(username, password)
            if (challengeId != null) header("X-Challenge-Id", challengeId)
            contentType(ContentType.Application.Json)
            setBody(TokenRequest(durationS))
        }
        if (response.status == HttpStatusCode.Accepted) response.body<ChallengeResponse>()
        else response.body<TokenResponse>()
    }.handle(scope, onError) { result ->
        if (result is ChallengeResponse) onChallenge(result)
        else {
            login(url, username, (result as TokenResponse).access_token, save)
            onSuccess()
        }
    }

    /** Takes a token the user already has, as from a config QR code. */
    fun login(url: String, username: String, token: String, save: Boolean) {
        merchantConfig = MerchantConfig(url, token)
        prefs.edit {
            putString(KEY_URL, url)
            putString(KEY_USERNAME, username)
            if (save) putString(KEY_TOKEN, token) else remove(KEY_TOKEN)
        }
    }

    fun forgetToken() {
        merchantConfig = null
        backendConfig = MerchantConfigLoader().invoke() as MerchantBackendConfigResponse
        prefs.edit { remove(KEY_TOKEN) }
    }

    /** Has the backend send the code of [challenge] to the user. */
    fun requestChallenge(url: String, challenge: Challenge, onError: (String) -> Unit, onSuccess: () -> Unit) =
        MerchantCall {
            httpClient.post(MerchantConfig(url, "").urlOf("challenge/${challenge.challenge_id}")) {
                contentType(ContentType.Application.Json)
                setBody(emptyMap<String, String>())
            }
        }.handle(scope, onError) { onSuccess() }

    fun confirmChallenge(url: String, challenge: Challenge, tan: String, onError: (String) -> Unit, onSuccess: () -> Unit) =
        MerchantCall {
            httpClient.post(MerchantConfig(url, "").urlOf("challenge/${challenge.challenge_id}/confirm")) {
                contentType(ContentType.Application.Json)
                setBody(ChallengeConfirmRequest(tan))
            }
        }.handle(scope, onError) { onSuccess() }

    /** Reads the backend config and the shop's products with the current login. */
    fun fetchConfig(onError: (String) -> Unit, onSuccess: () -> Unit) {
        val config = merchantConfig ?: return
        MerchantCall {
            val backend = httpClient.get(config.urlOf("config")).body<MerchantBackendConfigResponse>()
            backend to httpClient.get(config.urlOf("private/pos")) { bearerAuth(config.accessToken) }.body<PosConfig>()
        }.handle(scope, onError) { (backend, pos) ->
            backendConfig = backend
            orderManager.setPosConfig(pos, backend.currency)
            onSuccess()
        }
    }

    private companion object {
        const val KEY_URL = "merchant_url"
        const val KEY_USERNAME = "username"
        const val KEY_TOKEN = "access_token"
        const val KEY_INITIAL_ORDER = "initial_order"
    }
}
