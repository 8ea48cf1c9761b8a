/*
 * Robolectric test of UsageActivity's monthly pie chart. Usage rows are inserted a number of
 * months back before the activity is built. The test then steps back and forth between months,
 * checking the chart's slices, colours and centre total, the period label and the dimming of the
 * previous and next buttons.
 */
package com.dramevia.activity

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dramevia.Host
import com.dramevia.dao.SQLiteHelper
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UsageScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun used(code: String, monthsBack: Int, times: Int = 1) {
        // Same day and time of day as now, moved monthsBack months earlier.
        val date = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack) }.timeInMillis
        SQLiteHelper(app).dbConnection.use { db ->
            repeat(times) {
                db.execSQL("insert into usage(usage_date, beverage_code) values (?, ?)", arrayOf<Any>(date, code))
            }
        }
    }

    private fun monthName(monthsBack: Int): String {
        // Calendar.MONTH is zero-based, so it indexes the name list directly: January gives 0,
        // which picks jan.
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack) }.get(Calendar.MONTH)
        val names = listOf(R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may, R.string.jun,
            R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec)
        return app.getString(names[month])
    }

    @Test
    fun chartShowsEachMonthsUsageAndStepsBackThreeMonthsAtMost() {
        used("PRETO", 0)
        used("VIBRANTE", 0, times = 2)
        used("LATTE", 2)
        used("LATTE", 5)
        val activity = Robolectric.buildActivity(UsageActivity::class.java).setup().get()
        val chart = activity.findViewById<PieChart>(R.id.usageChart)
        val period = activity.findViewById<TextView>(R.id.tvUsagePeriod)
        val previous = activity.findViewById<ImageButton>(R.id.ibUsagePrevious)
        val next = activity.findViewById<ImageButton>(R.id.ibUsageNext)
        // Waits until chart.data is replaced by a different object before reading it, so it
        // returns only after a click has reloaded the chart.
        fun slices(): List<Pair<String, Float>> {
            val shown = chart.data
            Host.waitUntil { chart.data !== shown }
            return chart.data.dataSet.entries.map { it.label to it.value }
        }
        // A button counts as dimmed when its colour filter equals an SRC_ATOP filter of
        // colorPrimaryLight.
        fun dimmed(button: ImageButton) =
            button.colorFilter == PorterDuffColorFilter(ContextCompat.getColor(app, R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP)

        Host.waitUntil { chart.data != null }
        // This month must show Vibrante with 2 ahead of Preto with 1, coloured per beverage, with
        // a total of 3 in the centre; previous is active and next is dimmed.
        assertEquals(listOf("Vibrante" to 2f, "Preto" to 1f), chart.data.dataSet.entries.map { it.label to it.value })
        assertEquals(listOf(R.color.vibrante, R.color.preto).map { ContextCompat.getColor(app, it) }, chart.data.dataSet.colors)
        assertEquals("3", chart.centerText.toString())
        assertEquals(app.getString(R.string.this_month), period.text)
        assertEquals(listOf(false, true), listOf(dimmed(previous), dimmed(next)))

        // One month back has no rows, so the chart shows no slices and a total of 0.
        previous.performClick()
        assertEquals(emptyList<Pair<String, Float>>(), slices())
        assertEquals("0", chart.centerText.toString())
        assertEquals(monthName(1), period.text)
        previous.performClick()
        assertEquals(listOf("Latte" to 1f), slices())
        // Three months back is the limit: previous dims and next becomes active, so the row five
        // months back is never reached.
        previous.performClick()
        slices()
        assertEquals(monthName(3), period.text)
        assertEquals(listOf(true, false), listOf(dimmed(previous), dimmed(next)))

        val shown: PieData = chart.data
        // A fourth step back must change nothing: after time is given for any reload, the label
        // and the very same data remain.
        previous.performClick()
        Thread.sleep(200)
        Host.waitUntil { true }
        assertEquals(monthName(3), period.text)
        assertEquals(shown, chart.data)

        // Three steps forward return to this month with its two slices, and a further step stays
        // there.
        repeat(3) { next.performClick(); slices() }
        assertEquals(app.getString(R.string.this_month), period.text)
        assertEquals(2, chart.data.dataSet.entries.size)
        next.performClick()
        assertEquals(app.getString(R.string.this_month), period.text)
    }
}
