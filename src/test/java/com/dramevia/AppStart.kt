package com.dramevia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.GridView
import com.dramevia.activity.R
import com.dramevia.model.Beverage
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README, not a test: Robolectric starts the manifest's application, this
 * opens the launcher activity as Android would, waits for its reads, prints what the main screen
 * shows and saves a screenshot to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val grid = activity.findViewById<GridView>(R.id.gridView)
        Host.waitUntil { grid.adapter.count > 0 }

        println("== ${app.javaClass.simpleName} started ${launcher.simpleName}: \"${activity.title}\"")
        for (i in 0 until grid.adapter.count) {
            val beverage = grid.adapter.getItem(i) as Beverage
            println("${beverage.name} | ${beverage.type} | ${beverage.qtt}")
        }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/main-screen.png")
    }
}
