/*
 * Configures ad serving once at process start. It initializes the Mobile Ads SDK and registers a
 * fixed list of device IDs that get test ads. It also registers one device with the consent
 * library so consent checks can be exercised on it.
 */
package com.dramevia

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.google.ads.consent.ConsentInformation
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.util.ArrayList

class MyApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // The completion callback is empty, so nothing here waits for initialization to finish
        // before later ad requests are made.
        MobileAds.initialize(this) { }
        val testDeviceIds = ArrayList<String>()
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
        testDeviceIds.add("878406BB5675E745FCD488768575D364")
        testDeviceIds.add("7FFDD5F1200494123F329F912E080C8C")
        testDeviceIds.add("776BA3964E8BEB471814A0AFEB899934")
        testDeviceIds.add("4B5650D2E7185038078C9BCD304AD010")
        testDeviceIds.add("9427A881DE105659B0CCECB987A9CCBB")
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)
        ConsentInformation.getInstance(this).addTestDevice("8E99526CB168C7EC8122E23D317B7E0D")
    }

}
