/*
 * Drives the about screen under Robolectric. The test reads the version text, then clicks the
 * privacy policy button and checks the dialog text. It clicks rate and checks the store intent,
 * then clicks rate again with no activity able to handle that intent and expects a toast.
 */
package com.dramevia.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    @Test
    fun aboutShowsVersionPrivacyPolicyAndRates() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Version 1.0", activity.findViewById<TextView>(R.id.tvAboutVersion).text.toString())

        activity.findViewById<TextView>(R.id.btPrivacyPolicy).performClick()
        // The policy is shown as an AlertDialog, so the latest dialog Robolectric recorded is the
        // one the click opened.
        val policy = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(activity.getString(R.string.privacy_policy_content), policy.message.toString())

        activity.findViewById<TextView>(R.id.btRate).performClick()
        // Robolectric records started intents instead of launching them, so the intent can be read
        // back here.
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(Uri.parse("market://details?id=com.dramevia.activity"), rate.data)

        // A device without a store app.
        shadowOf(activity.application).checkActivities(true)
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves. The screen is then expected to catch it and show the no_play toast.
        activity.findViewById<TextView>(R.id.btRate).performClick()
        assertEquals(activity.getString(R.string.no_play), ShadowToast.getTextOfLatestToast())
    }
}
