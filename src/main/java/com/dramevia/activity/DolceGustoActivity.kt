/*
 * Runs a brewing timer screen. A seek bar picks a beverage size from 30 ml upward in 10 ml steps,
 * and getTime turns that size into a brewing time. In auto mode the screen shows a strength level
 * chosen from that time. In manual mode a tap on the donut ring starts or cancels a countdown run
 * by CounterHelper. Its callbacks drain the ring and restore the idle layout when it ends.
 * Lifecycle hooks stop the countdown on pause and shut the helper down on destroy.
 */
package com.dramevia.activity

import android.media.AudioManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.SeekBar
import com.dramevia.activity.databinding.ActivityDolceGustoBinding
import com.dramevia.helper.CounterHelper

class DolceGustoActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
    CounterHelper.OnCounterHelperListener {
    /**
     * Created in onCreate with this activity as both context and listener, so its updateCounter
     * and counterFinish callbacks land here.
     */
    private lateinit var counterHelper: CounterHelper
    private lateinit var binding: ActivityDolceGustoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDolceGustoBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar.toolbar)
        setHomeUpButton()
        // The hardware volume keys adjust the music stream while this screen is shown.
        volumeControlStream = AudioManager.STREAM_MUSIC

        counterHelper = CounterHelper(this, this)
        initComponents()
        setAdBanner(binding.adBanner)

    }

    override fun onPause() {
        // Stopping here keeps a countdown from running on while the screen is not visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        counterHelper.stop()
        super.onPause()
    }

    override fun onDestroy() {
        // shutDown is called only here, while onPause uses stop, so the helper can be restarted
        // after a pause.
        counterHelper.shutDown()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dolce_gusto, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_about -> {
                val appInfo = getString(R.string.dolce_gusto_info)
                showAlert(null, appInfo)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The checked id is read from the binding, not from checkedId. Auto mode swaps the timer for
     * the level label, and manual mode does the reverse.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (binding.rgMachineType.checkedRadioButtonId) {
            R.id.rbAuto -> {
                binding.layoutTimer.visibility = View.GONE
                binding.tvLevel.visibility = View.VISIBLE
            }

            R.id.rbManual -> {
                binding.layoutTimer.visibility = View.VISIBLE
                binding.tvLevel.visibility = View.GONE
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress 0 gives 30 ml and progress 5 gives 80 ml.
        val size = progress * 10 + 30
        binding.tvBeverageSize.text = "$size ml"
        val seconds = getTime(size) / 1000
        // At 80 ml, getTime gives 15000, which is 15 s, so level3 is shown.
        if (seconds >= 37) {
            showLevel(R.string.level7, R.drawable.level7)
        } else if (seconds >= 28) {
            showLevel(R.string.level6, R.drawable.level6)
        } else if (seconds >= 24) {
            showLevel(R.string.level5, R.drawable.level5)
        } else if (seconds >= 21) {
            showLevel(R.string.level4, R.drawable.level4)
        } else if (seconds >= 15) {
            showLevel(R.string.level3, R.drawable.level3)
        } else if (seconds >= 10) {
            showLevel(R.string.level2, R.drawable.level2)
        } else {
            showLevel(R.string.level1, R.drawable.level1)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // do nothing
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // do nothing
    }

    override fun updateCounter(value: Int) {
        // Value is in milliseconds. With 6500 left, the text shows 7, so the display rounds
        // partial seconds up.
        binding.tvCounter.text = "${value / 1000 + 1}"
        binding.donutProgress.progress = value.toFloat()
    }

    override fun counterFinish() {
        showStopLayout()
    }

    private fun initComponents() {
        binding.rgMachineType.setOnCheckedChangeListener(this)
        binding.rbManual.isChecked = true

        binding.sbBeverageSize.setOnSeekBarChangeListener(this)
        binding.sbBeverageSize.progress = 0
        // The label and level are set directly, because assigning progress 0 when it is already 0
        // may not call onProgressChanged.
        showLevel(R.string.level1, R.drawable.level1)
        binding.tvBeverageSize.text = "30 ml"

        binding.layoutTimer.visibility = View.VISIBLE
        binding.tvLevel.visibility = View.GONE
        binding.tvStart.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.INVISIBLE
        binding.tvCounter.visibility = View.INVISIBLE

        binding.donutProgress.setOnClickListener {
            counterClick()
        }
    }

    private fun counterClick() {
        // This parses the label back into millilitres, so the label must keep the "<n> ml" form
        // written in onProgressChanged and initComponents.
        val size = binding.tvBeverageSize.text.toString().replace("ml", "").trim().toInt()
        val time = getTime(size)

        // A true result is handled as a started countdown. The ring max and progress are set to
        // the full time so that updateCounter can drain it.
        if (counterHelper.toggleCounter(time)) {
            // start
            binding.tvCounter.text = (time / 1000).toString()
            binding.tvCounter.visibility = View.VISIBLE
            binding.tvStart.visibility = View.INVISIBLE
            binding.tvCancel.visibility = View.VISIBLE
            binding.donutProgress.max = time
            binding.donutProgress.progress = time.toFloat()
            // The screen stays on during the countdown. The flag is cleared in showStopLayout and
            // onPause.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            // stop
            showStopLayout()
        }
    }

    private fun showStopLayout() {
        binding.tvCounter.visibility = View.INVISIBLE
        binding.tvStart.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.INVISIBLE
        // Max 1 with progress 1 draws a full ring while idle.
        binding.donutProgress.max = 1
        binding.donutProgress.progress = 1f
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun showLevel(text: Int, image: Int) {
        binding.tvLevel.text = getString(text)
        // The level image is drawn below the text.
        binding.tvLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, image)
    }

    private fun getTime(size: Int): Int {
        // brewing time in milliseconds for the given beverage size in ml
        var base = size / 5 + 1
        // Larger sizes take off more seconds. At 150 ml the base is 150/5+1=31, minus 7 gives 24,
        // so the result is 24000 ms.
        base += if (size >= 300) {
            -18
        } else if (size >= 200) {
            -12
        } else if (size >= 150) {
            -7
        } else if (size >= 100) {
            -4
        } else if (size >= 80) {
            -2
        } else if (size >= 50) {
            -1
        } else {
            0
        }
        return base * 1000
    }
}
