package com.dramevia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The host's part of running the app under Robolectric: what a device would know or do by itself.
 */
object Host {
    /** Lets MediaPlayer.create load the alarm sound, as a device's media framework would. */
    fun knowMedia() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /** Draws [count] frames 100 ms apart, as the display would, so that animations such as the drawer's settle. */
    fun frames(activity: Activity, count: Int) {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(count) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.window.decorView.draw(canvas)
        }
    }

    /** Runs the main looper, 20 ms a step, until [done] holds; the app's IO coroutines run on real threads. */
    fun waitUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("the app did not get there in time")
    }
}
