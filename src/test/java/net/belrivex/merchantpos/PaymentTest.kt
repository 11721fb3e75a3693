/*
 * Tests of charging a typed amount: zero is refused, and a valid amount creates an order at the
 * backend and shows its pay URI as a QR code. The QR code can be shared, paid through the wallet
 * endpoint, or cancelled. charge() types 1.25 and returns the payment screen's binding, and
 * decode() reads the QR bitmap back to text so it can be compared with the backend's pay_uri.
 */
package net.belrivex.merchantpos

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import androidx.navigation.findNavController
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import net.belrivex.merchantpos.databinding.FragmentAmountEntryBinding
import net.belrivex.merchantpos.databinding.FragmentPaymentSuccessBinding
import net.belrivex.merchantpos.databinding.FragmentProcessPaymentBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @get:Rule val backend = BackendRule()

    /**
     * Reaches amount entry through the global nav action instead of the drawer, after the startup
     * fetch has landed on the order screen.
     */
    private fun amountEntry(): Pair<MainActivity, FragmentAmountEntryBinding> {
        val activity = startApp()
        activity.waitForScreen(R.id.order)
        activity.findNavController(R.id.navHostFragment).navigate(NavGraphDirections.actionGlobalAmountEntry())
        activity.waitForScreen(R.id.amountEntry)
        return activity to FragmentAmountEntryBinding.bind(activity.screen().requireView())
    }

    /** Charges 1.25 typed as 1, 2, 5, 0 and a backspace; answers the screen showing the QR code. */
    private fun charge(activity: MainActivity, ui: FragmentAmountEntryBinding): FragmentProcessPaymentBinding {
        listOf(ui.key1, ui.key2, ui.key5, ui.key0, ui.keyBackspace).forEach { it.performClick() }
        assertEquals("1.25 €", ui.amountView.text.toString())
        ui.chargeButton.performClick()
        activity.waitForScreen(R.id.processPayment)
        val pay = FragmentProcessPaymentBinding.bind(activity.screen().requireView())
        // The order is created at the backend on another thread, so the QR layout only appears
        // once the reply arrives.
        waitFor { pay.qrcodeLayout.isShown }
        return pay
    }

    /**
     * Copies the bitmap into ARGB ints and lets ZXing binarize and decode them. Any drawable other
     * than a BitmapDrawable would fail the cast.
     */
    private fun decode(ui: FragmentProcessPaymentBinding): String {
        val bitmap = (ui.qrcodeView.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun aChargedAmountIsPaidThroughTheWalletAndANewOrderFollows() {
        val (activity, ui) = amountEntry()
        // With no digits typed, the charge must be refused with a toast and no navigation.
        ui.chargeButton.performClick()
        assertEquals(activity.getString(R.string.amount_error_zero), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.amountEntry, activity.destination())

        val pay = charge(activity, ui)
        val orderId = activity.viewModel().paymentManager.payment.value!!.orderId!!
        assertEquals("EUR:1.25", activity.viewModel().paymentManager.payment.value!!.amount)
        // The backend only includes pay_uri while the order is unpaid, so it is read before
        // backend.pay is called.
        assertEquals(field(backend.orderStatus(orderId).second, "pay_uri"), decode(pay))

        pay.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(field(backend.orderStatus(orderId).second, "pay_uri"),
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Paying through the wallet endpoint marks the order paid. The app is expected to notice
        // this by itself and move to the success screen.
        backend.pay(orderId)
        activity.waitForScreen(R.id.paymentSuccess)
        FragmentPaymentSuccessBinding.bind(activity.screen().requireView()).paymentButton.performClick()
        activity.waitForScreen(R.id.order)
    }

    @Test
    fun cancelDeletesTheUnpaidOrder() {
        val (activity, ui) = amountEntry()
        val pay = charge(activity, ui)
        val orderId = activity.viewModel().paymentManager.payment.value!!.orderId!!
        // Cancelling must delete the order at the backend, which then answers 404, and return the
        // app to amount entry.
        pay.cancelPaymentButton.performClick()
        waitFor { backend.orderStatus(orderId).first == 404 }
        assertEquals(R.id.amountEntry, activity.destination())
    }
}
