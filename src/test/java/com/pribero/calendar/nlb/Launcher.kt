package com.pribero.calendar.nlb

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (README): the backend replacement, then SplashActivity under App as a phone starts
 * it; agrees to the first-run dialog as a user would, follows into MainActivity and prints the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        // Reading the lazy property starts the backend before the app makes its first call.
        Host.backend
        val main = Host.firstRun { show("SplashActivity, first-run dialog", it) }
        // Gives the main screen's calls 3 s. idleFor never returns early.
        Host.idleFor(3000)
        val decor = main.window.decorView
        Host.latestDialog()?.let { show("MainActivity, dialog", it.window!!.decorView) }
        show("MainActivity, calendar tab", decor)
        val png = File("target/screen.png")
        // A view that was never laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to ${png.absolutePath}")
    }

    private fun show(title: String, view: View) {
        println("==== $title")
        Host.texts(view).forEach { println("  $it") }
    }
}
