/*
 * Robolectric tests of the merchant login screen against a stub backend. They check both the
 * screens reached and what lands in the merchant_config shared preferences. settings() starts the
 * app and waits for the settings screen. login fills in the stub's URL and the credentials and
 * then presses the OK button. The cases cover a saved token reused on restart, an unsaved token
 * that can be forgotten, refused input, and a two-factor code dialog.
 */
package net.belrivex.merchantpos

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputEditText
import net.belrivex.merchantpos.databinding.FragmentMerchantConfigBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    @get:Rule val backend = BackendRule(login = null)

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("merchant_config", Context.MODE_PRIVATE)

    private fun settings(): Pair<MainActivity, FragmentMerchantConfigBinding> {
        val activity = startApp()
        activity.waitForScreen(R.id.merchantSettings)
        return activity to FragmentMerchantConfigBinding.bind(activity.screen().requireView())
    }

    private fun FragmentMerchantConfigBinding.login(username: String, password: String, save: Boolean = true) {
        // The URL always points at this test's stub, so only the username, the password and the
        // save choice vary.
        merchantUrlView.editText!!.setText(backend.stub.baseUrl)
        usernameView.editText!!.setText(username)
        tokenView.editText!!.setText(password)
        saveTokenCheckBox.isChecked = save
        okNewButton.performClick()
    }

    @Test
    fun loginWithAnExpiryDateReachesTheOrderScreenAndIsUsedAtTheNextStart() {
        val (activity, ui) = settings()
        ui.dateExpiresOption.isChecked = true
        assertTrue(ui.deadlinePickerLayout.isShown)
        ui.login("shop", "shop-pass")
        activity.waitForScreen(R.id.order)
        // A direct call to the backend proves the saved token usable. A second start of the app
        // then skips the settings screen.
        val token = prefs.getString("access_token", null)!!
        assertEquals(200, backend.http("GET", "private/pos", auth = "Bearer $token").first)
        startApp().waitForScreen(R.id.order)
    }

    @Test
    fun aTokenNotToBeSavedServesOnlyThisRunUntilItIsForgotten() {
        val (activity, ui) = settings()
        ui.login("shop", "shop-pass", save = false)
        activity.waitForScreen(R.id.order)
        // Without saving, no token reaches the preferences, yet the order screen works for this
        // run. After the token is forgotten, opening the order screen leads back to settings.
        assertNull(prefs.getString("access_token", null))
        activity.open(R.id.nav_settings)
        FragmentMerchantConfigBinding.bind(activity.screen().requireView()).forgetTokenButton.performClick()
        activity.open(R.id.nav_order)
        activity.waitForScreen(R.id.merchantSettings)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        val (activity, ui) = settings()
        ui.merchantUrlView.editText!!.setText("")
        ui.okNewButton.performClick()
        // An empty URL is marked on its field right after the click.
        assertNotNull(ui.merchantUrlView.error)

        ui.login("shop", "wrong")
        waitFor { activity.errorSheet() != null }
        val sheet = activity.errorSheet()!!.requireView()
        assertEquals("Wrong username or password", sheet.findViewById<TextView>(R.id.detailText).text.toString())
        // A refused login keeps the settings screen and saves nothing.
        assertEquals(R.id.merchantSettings, activity.destination())
        assertNull(prefs.getString("access_token", null))
    }

    @Test
    fun twoFactorLoginAsksForTheCodeAndRefusesAWrongOne() {
        val (activity, ui) = settings()
        ui.login("secure", "secure-pass")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val code = dialog.findViewById<TextInputEditText>(R.id.mfaCodeInput)!!
        // The code 000000 is refused: the dialog shows an error and stays open.
        code.setText("000000")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.mfaCodeInputLayout)!!.error != null }
        assertTrue(dialog.isShowing)

        // The accepted code is the six-digit number in the stub's last logged SMS line.
        val sms = backend.stub.log.last { it.startsWith("SMS") }
        code.setText(Regex("\\d{6}").find(sms)!!.value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.waitForScreen(R.id.order)
    }
}
