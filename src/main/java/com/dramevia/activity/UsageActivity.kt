/*
 * Shows a pie chart of usage quantities per beverage for one calendar month, and lets the user
 * step back through earlier months. The `current` offset (0 for this month, negative for earlier
 * months) is the state shared by the period label, the button tints and the date range. Each step
 * runs `ReadUsagesTask` with the first and last instants of that month. The task reports back
 * through `onReadUsagesFinish`, which rebuilds the chart. The activity is detached as listener
 * while paused and attached again on resume.
 */
package com.dramevia.activity

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.dramevia.activity.databinding.ActivityUsageBinding
import com.dramevia.model.Usage
import com.dramevia.task.ReadUsagesTask
import java.util.Calendar
import java.util.Date

class UsageActivity : BaseActivity(), ReadUsagesTask.ReadUsagesListener {

    private lateinit var binding: ActivityUsageBinding
    private lateinit var readUsagesTask: ReadUsagesTask

    /**
     * Month offset from today: 0 is this month and -1 the month before. It never goes above 0,
     * because `nextClick` stops there.
     */
    private var current = 0
    /**
     * Counts the reachable months including this one, so with 4 the offset `current` ranges from
     * -3 to 0.
     */
    private var maxPeriods = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUsageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        setHomeUpButton()

        readUsagesTask = ReadUsagesTask(this, this)

        initComponents()
        prepareUsageChart()
        setAdBanner(binding.adBanner)
        getUsages()
    }

    override fun onResume() {
        super.onResume()
        // Reattaches this activity as the task's listener, because `onPause` clears it.
        readUsagesTask.listener = this
    }

    override fun onPause() {
        // While paused, the task has no listener to call back.
        readUsagesTask.listener = null
        super.onPause()
    }

    override fun onReadUsagesFinish(usages: ArrayList<Usage>) {
        fillChart(usages)
    }

    private fun initComponents() {
        binding.ibUsagePrevious.setOnClickListener { previousClick() }
        binding.ibUsageNext.setOnClickListener { nextClick() }

        updatePeriodLabelAndButtons()
    }

    private fun prepareUsageChart() {
        binding.usageChart.setHoleRadius(40f)
        binding.usageChart.transparentCircleRadius = 50f
        val desc = Description()
        desc.text = ""
        binding.usageChart.description = desc
        binding.usageChart.setDrawCenterText(true)
        binding.usageChart.isDrawHoleEnabled = true
        binding.usageChart.rotationAngle = 0f
        binding.usageChart.animateXY(1500, 1500)
        binding.usageChart.setCenterTextSize(30f)
        binding.usageChart.setEntryLabelTextSize(15f)
        binding.usageChart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorChartBackground))
        // Shown until `fillChart` assigns data to the chart.
        binding.usageChart.setNoDataText(resources.getString(R.string.no_usage))

        binding.usageChart.setHighlightPerTapEnabled(false)
        binding.usageChart.legend.isEnabled = false
    }

    /**
     * Builds one slice per `Usage`, labelled with its beverage name, with colours added in the
     * same order as the entries so each slice gets its own colour. The centre shows the summed
     * quantity: usages of 3 and 5 give "8". An empty list gives "0" and no slices.
     */
    private fun fillChart(usages: ArrayList<Usage>) {
        var totalQtt = 0
        val values = ArrayList<PieEntry>()
        val colorsList = ArrayList<Int>()
        for (usage in usages) {
            values.add(PieEntry(usage.qtt.toFloat(), usage.beverageName))
            colorsList.add(ContextCompat.getColor(this, usage.beverageColor))
            totalQtt += usage.qtt
        }
        binding.usageChart.centerText = "${totalQtt}"
        val dataSet = PieDataSet(values, "")
        dataSet.sliceSpace = 3f
        dataSet.colors = colorsList
        dataSet.valueTextSize = 15f
        dataSet.valueTextColor = Color.WHITE
        dataSet.valueFormatter = ChartValueFormatter()

        val data = PieData(dataSet)

        binding.usageChart.data = data
        binding.usageChart.invalidate()
    }

    private fun previousClick() {
        // With `maxPeriods` 4, a step back is allowed only while `-current` is below 3, so the
        // offset stops at -3.
        if (-current < maxPeriods - 1) {
            current--
            getUsages()
            updatePeriodLabelAndButtons()
        }
    }

    private fun nextClick() {
        // Steps forward only toward this month and stops at offset 0.
        if (current < 0) {
            current++
            getUsages()
            updatePeriodLabelAndButtons()
        }
    }
    
    private fun updatePeriodLabelAndButtons() {
        val calendar = Calendar.getInstance()
        // `add` rolls the year as needed, so in January an offset of -1 gives December of the
        // previous year.
        calendar.add(Calendar.MONTH, current)
        if (current == 0) {
            binding.tvUsagePeriod.text = getString(R.string.this_month)
        } else {
            // Calendar.MONTH gives one of Calendar's month constants, which findMonth matches.
            binding.tvUsagePeriod.text = findMonth(calendar.get(Calendar.MONTH))
        }
        // Both buttons stay clickable at the limits; only their tint changes, and the checks in
        // the click handlers enforce the range.
        if (-current == maxPeriods - 1) {
            binding.ibUsagePrevious.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight))
        } else {
            binding.ibUsagePrevious.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        if (current == 0) {
            binding.ibUsageNext.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight))
        } else {
            binding.ibUsageNext.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
        }
    }

    private fun getUsages() {
        readUsagesTask.execute(getInitialDate(), getFinalDate())
    }

    /**
     * Returns the first day of the offset month at 00:00:00.000, the inclusive start of the range.
     */
    private fun getInitialDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, current)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    private fun getFinalDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, current)
        // The maximum day is read after the month shift, so a non-leap February gives 28. Together
        // with 23:59:59.999, the range covers the whole month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.time
    }

    private fun findMonth(month: Int): String {
        return when (month) {
            Calendar.JANUARY -> getString(R.string.jan)
            Calendar.FEBRUARY -> getString(R.string.feb)
            Calendar.MARCH -> getString(R.string.mar)
            Calendar.APRIL -> getString(R.string.apr)
            Calendar.MAY -> getString(R.string.may)
            Calendar.JUNE -> getString(R.string.jun)
            Calendar.JULY -> getString(R.string.jul)
            Calendar.AUGUST -> getString(R.string.aug)
            Calendar.SEPTEMBER -> getString(R.string.sep)
            Calendar.OCTOBER -> getString(R.string.oct)
            Calendar.NOVEMBER -> getString(R.string.nov)
            Calendar.DECEMBER -> getString(R.string.dec)
            else -> ""
        }
    }

    /**
     * Shows slice values as whole numbers; `toInt` truncates, so 2.7 shows as "2".
     */
    private class ChartValueFormatter: ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return "${value.toInt()}"
        }
    }

}
