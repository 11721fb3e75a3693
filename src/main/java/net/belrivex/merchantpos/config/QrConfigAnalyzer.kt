package net.belrivex.merchantpos.config

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/** Decodes the QR code in each camera frame's luminance plane and hands its text on. */
class QrConfigAnalyzer(private val onDecoded: (String) -> Unit) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        image.use {
            val plane = it.planes[0]
            val bytes = ByteArray(plane.buffer.remaining()).also { data -> plane.buffer.get(data) }
            val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, it.height, 0, 0, it.width, it.height, false)
            try {
                onDecoded(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
            } catch (e: ReaderException) {
                // no QR code in this frame
            }
        }
    }
}
