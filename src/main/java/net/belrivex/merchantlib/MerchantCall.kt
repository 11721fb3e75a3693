/*
 * Runs one suspend request in a coroutine and ends in exactly one of two callbacks: onSuccess with
 * the value, or onError with a message. With the shared client settings here, every non-2xx
 * response throws a ResponseException, and its body is searched for a hint text to show instead of
 * the exception message.
 */
package net.belrivex.merchantlib

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

/**
 * explicitNulls = false leaves null properties out of encoded JSON. ignoreUnknownKeys lets
 * responses carry fields the models lack.
 */
val merchantJson: Json = Json { ignoreUnknownKeys = true; encodeDefaults = true; explicitNulls = false }

fun getDefaultHttpClient(): HttpClient = HttpClient(OkHttp) {
    expectSuccess = true
    install(ContentNegotiation) { json(merchantJson) }
}

class MerchantCall<T>(private val request: suspend () -> T) {
    fun handle(scope: CoroutineScope, onError: (String) -> Any?, onSuccess: (T) -> Any?): Job = scope.launch {
        val result = try {
            request()
        } catch (e: CancellationException) {
            // This catch comes before the Exception one because CancellationException is an
            // Exception. It rethrows so a cancelled scope stops without calling onError.
            throw e
        } catch (e: ResponseException) {
            onError(hintOf(e) ?: e.message ?: e.toString())
            return@launch
        } catch (e: Exception) {
            onError(e.message ?: e.toString())
            return@launch
        }
        onSuccess(result)
    }

    /**
     * Null when the error body is not a JSON object or has no hint field. handle then falls back
     * to the exception message.
     */
    private suspend fun hintOf(e: ResponseException): String? = runCatching {
        merchantJson.parseToJsonElement(e.response.bodyAsText()).jsonObject["hint"]?.jsonPrimitive?.content
    }.getOrNull()
}
