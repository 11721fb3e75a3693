/*
 * Tests logging in by scanning a configuration QR code. QrFrame renders text as a QR code in the
 * luminance plane of a fake camera frame. The test feeds these frames straight to the config
 * fragment's qrAnalyzer, with no saved login, so the app starts on the settings screen.
 */
package net.belrivex.merchantpos

import android.graphics.ImageFormat
import android.graphics.Rect
import android.net.Uri
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import net.belrivex.merchantpos.config.CONFIG_URI_PREFIX
import net.belrivex.merchantpos.config.ConfigFragment
import net.belrivex.merchantpos.databinding.FragmentMerchantConfigBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer

/** A camera frame whose luminance plane shows [text] as a QR code: the camera's stand-in. */
class QrFrame(text: String, private val size: Int = 240) : ImageProxy {
    /**
     * A size×size bit matrix in which true marks a dark module.
     */
    private val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    /**
     * One byte per pixel in row-major order: index it is x = it % size, y = it / size. With size
     * 240, index 241 is pixel (1, 1). A dark module becomes 0 and a light one -1, which is 255 as
     * an unsigned byte.
     */
    private val luminance = ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else -1 }
    /**
     * Only a single plane, the luminance, is supplied. The row stride equals the width, so rows
     * are packed without padding.
     */
    override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
        override fun getRowStride() = size
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
    })
    override fun getWidth() = size
    override fun getHeight() = size
    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getCropRect() = Rect(0, 0, size, size)
    override fun setCropRect(rect: Rect?) = Unit
    /**
     * Any code path that asks for image info fails the test with this exception.
     */
    override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
    override fun getImage() = null
    override fun close() = Unit
}

@RunWith(RobolectricTestRunner::class)
class QrLoginTest {
    /**
     * With login = null, before() saves no login and sets no token, so the app opens the settings
     * screen.
     */
    @get:Rule val backend = BackendRule(login = null)

    @Test
    fun aScannedConfigQrCodeLogsInAndOtherCodesAreRefused() {
        val activity = startApp()
        activity.waitForScreen(R.id.merchantSettings)
        val fragment = activity.screen() as ConfigFragment
        val ui = FragmentMerchantConfigBinding.bind(fragment.requireView())
        ui.qrConfigButton.performClick()
        assertTrue(ui.qrConfigForm.isShown)

        // withIndex gives the number of toasts already shown. Each refused code must raise the
        // count past its index; for example, the second code waits for a count above 1.
        for ((shown, refused) in listOf("https://example.invalid/not-a-login", "mailto:shop@example.invalid").withIndex()) {
            fragment.qrAnalyzer.analyze(QrFrame(refused))
            waitFor { ShadowToast.shownToastCount() > shown }
            assertEquals(activity.getString(R.string.config_error_qr), ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.merchantSettings, activity.destination())
        }

        // A fresh token is put into a URI built from CONFIG_URI_PREFIX with the URL-encoded base
        // URL, the username and the token.
        val token = backend.requestToken("shop")
        fragment.qrAnalyzer.analyze(QrFrame(CONFIG_URI_PREFIX + "?url=" + Uri.encode(backend.stub.baseUrl) + "&username=shop&token=$token"))
        activity.waitForScreen(R.id.order)
        // The scanned URL must also fill the merchant URL field.
        assertEquals(backend.stub.baseUrl, ui.merchantUrlView.editText!!.text.toString())
    }
}
