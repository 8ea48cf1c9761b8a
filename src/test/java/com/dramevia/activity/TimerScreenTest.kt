/*
 * Robolectric tests of DolceGustoActivity: the size seek bar setting the ml text and the level,
 * tapping the ring to start or cancel a brew countdown, and the automatic-machine switch and the
 * About dialog. Each test gets a new activity after Host.knowMedia(). The countdown is advanced by
 * moving the main looper clock with idle() rather than by real waiting.
 */
package com.dramevia.activity

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.dramevia.Host
import com.github.lzyzsd.circleprogress.DonutProgress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TimerScreenTest {
    private lateinit var activity: DolceGustoActivity
    private val ring get() = activity.findViewById<DonutProgress>(R.id.donutProgress)
    private fun text(id: Int) = activity.findViewById<TextView>(id)

    @Before
    fun open() {
        Host.knowMedia()
        activity = Robolectric.buildActivity(DolceGustoActivity::class.java).setup().get()
    }

    /**
     * Advances Robolectric's main looper clock by millis and runs whatever falls due, so the
     * countdown moves without real time passing.
     */
    private fun idle(millis: Long) = shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(millis))

    @Test
    fun ringCountsTheBrewDownThenVibratesAndResets() {
        // Step 7 must read 100 ml and give a 17 000 ms brew as the ring's max; tapping the ring
        // shows Cancel in place of Start.
        activity.findViewById<SeekBar>(R.id.sbBeverageSize).progress = 7
        assertEquals("100 ml", text(R.id.tvBeverageSize).text)
        ring.performClick()
        assertEquals(17_000, ring.max)
        assertEquals(View.VISIBLE, text(R.id.tvCancel).visibility)
        assertEquals(View.INVISIBLE, text(R.id.tvStart).visibility)
        // After 5 050 ms the counter must read 12 and the ring 11 900, which is 5 100 below max,
        // with no vibration yet.
        idle(5_050)
        assertEquals("12", text(R.id.tvCounter).text)
        assertEquals(11_900f, ring.progress)
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(!vibrator.isVibrating)
        // A further 12 100 ms, 17 150 in all, passes the 17 000 ms brew: the phone vibrates, the
        // counter hides, Start returns and max goes back to 1.
        idle(12_100)
        assertTrue(vibrator.isVibrating)
        assertEquals(View.INVISIBLE, text(R.id.tvCounter).visibility)
        assertEquals(View.VISIBLE, text(R.id.tvStart).visibility)
        assertEquals(1, ring.max)
    }

    @Test
    fun secondTapCancelsTheCountdown() {
        ring.performClick()
        idle(1_000)
        ring.performClick()
        assertEquals(View.VISIBLE, text(R.id.tvStart).visibility)
        assertEquals(View.INVISIBLE, text(R.id.tvCancel).visibility)
        // Ten more seconds must leave the ring at 1, so no tick runs after the cancel.
        idle(10_000)
        assertEquals(1f, ring.progress)
    }

    @Test
    fun sizeSetsTheLevelOnEachSideOfItsThresholds() {
        val levels = listOf(
            R.string.level1 to R.drawable.level1, R.string.level2 to R.drawable.level2,
            R.string.level3 to R.drawable.level3, R.string.level4 to R.drawable.level4,
            R.string.level5 to R.drawable.level5, R.string.level6 to R.drawable.level6,
            R.string.level7 to R.drawable.level7
        )
        // Seek bar step -> level number, at the last step of a level and the first of the next.
        val expected = mapOf(1 to 1, 2 to 2, 4 to 2, 5 to 3, 8 to 3, 9 to 4, 10 to 4, 11 to 5, 13 to 5,
            14 to 6, 20 to 6, 21 to 7, 27 to 7)
        // Each map entry is checked against the level's name text and its bottom compound drawable
        // (index 3); for example, step 4 must still be level 2 and step 5 must be level 3.
        val level = text(R.id.tvLevel)
        for ((step, number) in expected) {
            activity.findViewById<SeekBar>(R.id.sbBeverageSize).progress = step
            val (name, image) = levels[number - 1]
            assertEquals("step $step", activity.getString(name), level.text)
            assertEquals("step $step", image, shadowOf(level.compoundDrawables[3]).createdFromResId)
        }
    }

    @Test
    fun automaticMachineShowsTheLevelAndTheMenuExplains() {
        // Automatic hides the timer layout and shows the level; manual brings the timer back.
        activity.findViewById<RadioButton>(R.id.rbAuto).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutTimer).visibility)
        assertEquals(View.VISIBLE, text(R.id.tvLevel).visibility)
        activity.findViewById<RadioButton>(R.id.rbManual).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutTimer).visibility)

        shadowOf(activity).clickMenuItem(R.id.action_about)
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        assertEquals(activity.getString(R.string.dolce_gusto_info), alert.findViewById<TextView>(R.id.tvAlertMessage).text)
    }
}
