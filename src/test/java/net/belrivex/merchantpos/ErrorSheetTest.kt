/*
 * Robolectric tests of the error bottom sheet that appears when a backend call fails. The first
 * test makes the config fetch fail with a token the backend does not know. It then checks the
 * sheet's text, its share action and its close button. The second test stops the backend and then
 * logs in from the settings screen.
 */
package net.belrivex.merchantpos

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import net.belrivex.merchantpos.databinding.FragmentMerchantConfigBinding
import net.belrivex.common.databinding.BottomsheetErrorBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorSheetTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aRefusedConfigFetchShowsTheSheetWhichSharesAndCloses() {
        // BackendRule.before has already saved a valid token, so overwriting it here makes
        // BackendStub.authorize miss it in its token map. It then answers 401 with the hint
        // "Unknown access token", the detail text expected below.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("merchant_config", Context.MODE_PRIVATE)
            .edit().putString("access_token", "stale").commit()
        val activity = startApp()
        activity.waitForScreen(R.id.merchantSettings)
        // Idles the main looper so that the sheet's pending fragment transaction runs before
        // errorSheet() looks it up; without it, the !! would fail.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = BottomsheetErrorBinding.bind(activity.errorSheet()!!.requireView())
        assertEquals(activity.getString(R.string.config_error_fetch), sheet.mainText.text.toString())
        assertEquals("Unknown access token", sheet.detailText.text.toString())

        sheet.shareButton.performClick()
        // Sharing starts a chooser, so the ACTION_SEND intent that carries the text is the
        // chooser's EXTRA_INTENT, not the started intent itself.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Unknown access token"))

        sheet.closeButton.performClick()
        // The dismissal is committed through the main looper, so it must run before the sheet's
        // fragment disappears from the manager.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.errorSheet())
    }

    @Test
    fun aStoppedBackendShowsTheSheetOnLogin() {
        val activity = startApp()
        activity.waitForScreen(R.id.order)
        // Stopping the server only after the order screen is reached lets the startup fetch
        // succeed, so that only the later login request fails.
        backend.stub.stop()
        activity.open(R.id.nav_settings)
        val ui = FragmentMerchantConfigBinding.bind(activity.screen().requireView())
        ui.tokenView.editText!!.setText("shop-pass")
        ui.okNewButton.performClick()
        // The login fails on a background thread, so the test polls until the sheet is added.
        waitFor { activity.errorSheet() != null }
        assertEquals(activity.getString(R.string.config_error_login), activity.errorSheet()!!.requireView().findViewById<TextView>(R.id.mainText).text.toString())
    }
}
