/*
 * Provides behaviour shared by the app's activities: a preferences helper created in onCreate, up
 * navigation that finishes the activity, and an adaptive anchored ad banner that is skipped once
 * ads are removed. It also builds consent-aware ad requests, hides the keyboard and shows a custom
 * alert dialog. Subclasses must call super.onCreate before setAdBanner, because the banner check
 * reads the lateinit preferences, which is assigned only there.
 */
package com.dramevia.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.consent.ConsentInformation
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dramevia.util.PreferencesUtil

open class BaseActivity : AppCompatActivity() {

    protected lateinit var preferences: PreferencesUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferencesUtil(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishing on the home item makes the toolbar arrow act like back; the call still falls
        // through to the superclass, whose result is returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    protected fun setHomeUpButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back)
    }

    /**
     * A null container is ignored. With removeAds set, the container is made GONE so it takes no
     * layout space. Otherwise the AdView is added first, then sized from the container and loaded.
     */
    protected fun setAdBanner(adBanner: FrameLayout?) {
        if (adBanner != null) {
            if (preferences.removeAds) {
                adBanner.visibility = View.GONE
            } else {
                val adView = AdView(this)
                adBanner.addView(adView)
                adView.adSize = adSize(adBanner)
                adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                adView.loadAd(adRequest)
            }
        }
    }

    /**
     * A new request is built on each read, so the consent location is checked at the moment each
     * ad is loaded.
     */
    protected val adRequest: AdRequest
        get() {
            val extras = Bundle()

            // Request non-personalized ads where consent may be required
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown) {
                // The "npa" extra set to "1" is passed through the AdMob adapter to request
                // non-personalized ads.
                extras.putString("npa", "1")
            }

            return AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        }

    protected fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The inflated layout must contain the three TextViews looked up below; a null title leaves
     * the title view empty, and tapping OK dismisses the dialog.
     */
    protected fun showAlert(title: String?, message: String) {
        val builder = AlertDialog.Builder(this)
        val layout = layoutInflater.inflate(R.layout.alert, null)

        builder.setView(layout)

        val alert = builder.create()

        val tvAlertTitle = layout.findViewById<TextView>(R.id.tvAlertTitle)
        tvAlertTitle.text = title

        val tvAlertMessage = layout.findViewById<TextView>(R.id.tvAlertMessage)
        tvAlertMessage.text = message

        val tvAlertOK = layout.findViewById<TextView>(R.id.tvAlertOK)
        tvAlertOK.setOnClickListener { alert.dismiss() }

        alert.show()
    }

    private fun adSize(adBanner: FrameLayout): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = adBanner.width.toFloat()
        // Before the container has been laid out its width reads 0, so the full screen width is
        // used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392 dp, and the SDK
        // then picks a banner height for that width in the current orientation.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
}
