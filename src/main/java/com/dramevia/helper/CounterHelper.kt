/*
 * A countdown timer that subtracts 100 ms every 100 ms on a Handler and reports the remaining time
 * to the listener. When it reaches zero it vibrates, plays the alarm sound and calls
 * counterFinish. toggleCounter either starts a count, with a short vibration, or cancels the one
 * that is running. shutDown releases the MediaPlayer, so no count should be started after it.
 */
package com.dramevia.helper

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator

import com.dramevia.activity.R

class CounterHelper(var context: Context, private val listener: OnCounterHelperListener) :
    Runnable {

    interface OnCounterHelperListener {
        fun counterFinish()
        fun updateCounter(value: Int)
    }

    private var player: MediaPlayer = MediaPlayer.create(context, R.raw.alarm)
    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Handler() with no argument binds to the calling thread's Looper, so run and the listener
     * callbacks execute on that thread.
     */
    private val handler = Handler()
    private var isRunning = false
    private var time = 0

    override fun run() {
        if (time <= 0) {
            // Clears pending ticks and resets isRunning, so the next toggleCounter starts a fresh
            // count.
            stop()
            vibrate()
            player.start()
            listener.counterFinish()
        } else {
            // For 300 ms the listener sees 200, 100 and 0, and the run after that takes the finish
            // branch.
            time -= 100
            handler.postDelayed(this, 100)
            listener.updateCounter(time)
        }
    }

    /**
     * Método para ativar/desativar o contador
     *
     * @param value: Valor em milissegundos do contador
     * @return: Booleano que informa o estado atual em relação à execução
     */
    fun toggleCounter(value: Int) : Boolean {
        if (isRunning) {
            stop()
        } else {
            isRunning = true
            time = value
            vibrate()
            handler.post(this)
        }
        // This is true right after a start and false right after a cancel.
        return isRunning
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        isRunning = false
    }

    fun shutDown() {
        handler.removeCallbacksAndMessages(null)
        if (player.isPlaying) {
            player.stop()
        }
        vibrator.cancel()
        player.release()
    }

    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(300)
        }
    }
}
