/*
 * Shared helpers for the Robolectric tests. BackendRule starts a BackendStub on a free port,
 * optionally obtains a token and saves it where the app reads its login, and offers raw HTTP calls
 * to the backend. The top-level functions drive MainActivity: start it, wait with the main looper
 * running while background replies arrive, and find its current screen, drawer, error sheet and
 * view model. Calls that change the UI idle the main looper before returning so that callers can
 * assert immediately.
 */
package net.belrivex.merchantpos

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.belrivex.backendstub.BackendStub
import net.belrivex.common.ErrorBottomSheet
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64

/** Starts the backend stand-in for a test and, unless [login] is null, saves a login to it as the app does. */
class BackendRule(private val login: String? = "shop") : ExternalResource() {
    /**
     * token stays uninitialized when login is null. http() with its default auth then fails, so
     * callers must pass auth explicitly.
     */
    lateinit var stub: BackendStub
    lateinit var token: String

    override fun before() {
        // the library keeps the first test's Application in a static factory; each test has its own
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // Port 0 lets the system pick a free port; baseUrl then reports the port actually bound.
        stub = BackendStub(0).start()
        if (login == null) return
        token = requestToken(login)
        // These keys are the ones the app reads its login from. commit() writes them
        // synchronously, before the activity starts.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("merchant_config", Context.MODE_PRIVATE)
            .edit().putString("merchant_url", stub.baseUrl).putString("username", login).putString("access_token", token).commit()
    }

    override fun after() = stub.stop()

    fun requestToken(username: String, durationS: Long? = null): String {
        // Each account's password is taken to be its username plus "-pass"; for example, "shop"
        // sends Basic base64("shop:shop-pass").
        val basic = Base64.getEncoder().encodeToString("$username:$username-pass".toByteArray())
        // A null durationS is sent as JSON null, so BackendStub gives the token no expiry.
        return field(http("POST", "private/token", """{"duration_s":$durationS}""", "Basic $basic").second, "access_token")
    }

    /** Sends a request to the stand-in; answers its status and body. */
    fun http(method: String, path: String, body: String? = null, auth: String? = "Bearer $token"): Pair<Int, String> {
        val connection = URL(stub.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        auth?.let { connection.setRequestProperty("Authorization", it) }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection throws on inputStream for error statuses, so the body is read from
        // errorStream instead. A missing stream, as with 204, gives "".
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to (stream?.use { it.reader().readText() } ?: "")
    }

    /** Creates an order at the backend as the app would; answers its id. */
    fun createOrder(amount: String = "EUR:4.00", summary: String = "Tea"): String = field(
        http("POST", "private/orders", """{"amount":"$amount","summary":"$summary","products":[]}""").second, "order_id",
    )

    /**
     * check throws IllegalStateException unless the wallet call answers 204.
     */
    fun pay(orderId: String) = check(http("POST", "wallet/pay/$orderId", "{}", null).first == 204)

    fun orderStatus(orderId: String) = http("GET", "private/orders/$orderId")
}

/**
 * Throws if the body is not a JSON object or lacks the field.
 */
fun field(json: String, name: String) = Json.parseToJsonElement(json).jsonObject.getValue(name).jsonPrimitive.content

/** Runs the main looper, with its clock, until [condition] holds; the backend answers on other threads. */
fun waitFor(timeoutMs: Long = 10_000, state: () -> Any? = { null }, condition: () -> Boolean) {
    // Each round advances the main looper's clock by 50 ms and then sleeps 10 ms of real time so
    // that HTTP threads can progress. state() is only evaluated for the timeout message.
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out waiting, at ${state()}" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/**
 * setup() takes the activity through create, start, resume and visible.
 */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

fun MainActivity.waitForScreen(id: Int) {
    // On timeout, the message names the current destination's resource.
    waitFor(state = { destination()?.let(resources::getResourceName) }) { destination() == id }
    shadowOf(Looper.getMainLooper()).idle()
}

fun MainActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

fun MainActivity.open(menuItem: Int) {
    // Triggers the drawer item as a selection would, then idles so that the navigation completes.
    findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu.performIdentifierAction(menuItem, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Null while no error sheet is shown.
 */
fun MainActivity.errorSheet() = supportFragmentManager.findFragmentByTag(ErrorBottomSheet.TAG) as ErrorBottomSheet?

fun MainActivity.viewModel() = ViewModelProvider(this)[MainViewModel::class.java]
