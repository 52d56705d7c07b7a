/*
 * Launches the app once in a fixed-size, natively drawn Robolectric screen, optionally clicks some
 * labels, and then reports both the texts and the drawn pixels.
 */
package com.calrivik.games.minesweeper

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host, Robolectric: launches MainActivity, prints the texts its screen shows
 * and writes the screen to target/screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        val activity = AppDriver.launch().get()
        // The start.tap property holds comma-separated labels that are clicked in order. If the
        // property is absent, nothing is clicked.
        System.getProperty("start.tap")?.split(",")?.forEach { AppDriver.click(it) }
        println("The screen shows:")
        AppDriver.texts().forEach { println("  $it") }
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which follows the w411dp-h891dp
        // qualifiers. NATIVE graphics mode is what makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }
}
