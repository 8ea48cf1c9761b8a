package com.dramevia

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The host's part of running the app under Robolectric: what a device would know or do by itself.
 */
object Host {
    /** Lets MediaPlayer.create load the alarm sound, as a device's media framework would. */
    fun knowMedia() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /** Idles the main looper until [done] holds; the app's IO coroutines run on real threads. */
    fun waitUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("the app did not get there in time")
    }
}
