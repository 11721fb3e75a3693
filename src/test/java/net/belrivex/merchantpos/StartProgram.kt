package net.belrivex.merchantpos

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program here: the backend stand-in with a saved login to it, then MainActivity in
 * Robolectric, its host on this machine; writes a PNG of its first screen and prints the path.
 * Run it with `mvn test -Dtest=StartProgram` (see the README); it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @get:Rule val backend = BackendRule()

    @Test
    fun start() {
        val activity = startApp()
        activity.waitForScreen(R.id.order)
        waitFor { true }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshot.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Backend stand-in: ${backend.stub.baseUrl}")
        println("Screenshot of the first screen: $file")
    }
}
