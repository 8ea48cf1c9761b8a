/*
 * Robolectric tests of MainActivity's ad banner, its remove-ads purchase handling and its
 * interstitial timing. Purchase outcomes are fed straight into the activity's onPurchasesUpdated
 * with hand-built BillingResult and Purchase objects. Effects are checked in the default
 * SharedPreferences, in the banner, in the drawer's remove-ads item and in the latest alert
 * dialog.
 */
package com.dramevia.activity

import android.view.View
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PurchaseAndAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val banner get() = activity.findViewById<FrameLayout>(R.id.adBanner)
    private val removeAdsItem get() = activity.findViewById<View>(R.id.drawerItemRemoveAds)

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * True only when the latest alert exists, shows the billing-failure message and is still open;
     * with no alert at all it is false.
     */
    private fun billingError() = ShadowAlertDialog.getLatestAlertDialog()
        ?.let { shadowOf(it).message.toString() == app.getString(R.string.fail_billing) && it.isShowing } ?: false

    @Test
    fun withoutAStoreRemoveAdsShowsTheBillingErrorAndAdsStay() {
        // The banner starts with an AdView as its first child, and tapping remove ads must end in
        // the billing-failure alert with the remove_ads flag still false.
        start()
        assertTrue(banner.getChildAt(0) is AdView)
        removeAdsItem.performClick()
        assertTrue(billingError())
        assertEquals(false, settings.getBoolean("remove_ads", false))
    }

    @Test
    fun purchasedRemoveAdsHidesBannerAndDrawerItem() {
        start()
        // What the store reports for a bought item (purchaseState 0 is purchased in its JSON).
        val bought = Purchase("""{"productId":"remove_ads","purchaseState":0,"purchaseToken":"token"}""", "signature")
        // A purchased remove_ads item must set the flag and hide both the banner and the drawer
        // item.
        activity.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(bought))
        assertTrue(settings.getBoolean("remove_ads", false))
        assertEquals(View.GONE, banner.visibility)
        assertEquals(View.GONE, removeAdsItem.visibility)

        // After a full teardown, a new activity must keep the banner hidden and never add an
        // AdView to it.
        controller.pause().stop().destroy()
        start()
        assertEquals(View.GONE, banner.visibility)
        assertEquals(0, banner.childCount)
    }

    @Test
    fun cancelledOrFailedPurchasesKeepAds() {
        // Cancelled and not-owned results, and an OK result carrying a pending purchase, must all
        // leave the ads in place without the failure alert; only ERROR shows it.
        start()
        activity.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        activity.onPurchasesUpdated(result(BillingResponseCode.ITEM_NOT_OWNED), null)
        val pending = Purchase("""{"productId":"remove_ads","purchaseState":4,"purchaseToken":"token"}""", "signature")
        activity.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(pending))
        assertEquals(false, settings.getBoolean("remove_ads", false))
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.VISIBLE, removeAdsItem.visibility)
        assertTrue(!billingError())

        activity.onPurchasesUpdated(result(BillingResponseCode.ERROR), null)
        assertTrue(billingError())
    }

    @Test
    fun interstitialIsShownOnlyMoreThanThreeHoursAfterTheLastOne() {
        val hour = 3_600_000L
        // commit() writes synchronously, so the time is stored before start. A last interstitial 3
        // h 59 min ago is short of the gap, so none is set on resume.
        settings.edit().putLong("last_interstitial", System.currentTimeMillis() - 3 * hour - 59 * 60_000L).commit()
        start()
        controller.pause().resume()
        assertNull(activity.interstitialAd)

        // A last interstitial four hours ago passes the gap, so the next resume sets
        // interstitialAd. The resume after that finds last_interstitial renewed to within the last
        // hour, so none is set.
        settings.edit().putLong("last_interstitial", System.currentTimeMillis() - 4 * hour).commit()
        controller.pause().resume()
        assertNotNull(activity.interstitialAd)
        controller.pause().resume()
        assertNull(activity.interstitialAd)
        val last = settings.getLong("last_interstitial", 0)
        assertTrue(System.currentTimeMillis() - last < hour)
    }
}
