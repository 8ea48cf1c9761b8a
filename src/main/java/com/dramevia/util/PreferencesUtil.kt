/*
 * Wraps the default shared preferences with typed accessors for the ad-removal flag, the last
 * interstitial time, the stock-info toggle and the beverage sort choice. Writes use apply, so they
 * are saved asynchronously.
 */
package com.dramevia.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import java.util.Date

class PreferencesUtil(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var removeAds: Boolean
        get() = preferences.getBoolean("remove_ads", false)
        set(value) {
            preferences.edit().putBoolean("remove_ads", value).apply()
        }

    fun setLastInterstitial() {
        preferences.edit().putLong("last_interstitial", Date().time).apply()
    }

    /**
     * When nothing is stored yet, the current time is saved and returned, so the first read starts
     * the interval from now.
     */
    val lastInterstitial: Long get() {
        var value = preferences.getLong("last_interstitial", 0)
        if (value == 0L) {
            setLastInterstitial()
            value = Date().time
        }
        return value
    }

    fun setShowStockInfo(show: Boolean) {
        preferences.edit().putBoolean("stock_info", show).apply()
    }

    fun showStockInfo(): Boolean {
        return preferences.getBoolean("stock_info", true)
    }

    /**
     * The sort choice is stored as a string: "3" gives 3, while "abc" or "" falls back to 1.
     */
    val sortBeverages: Int get() {
        val storedValue = preferences.getString("sort_beverages", "1")!!
        return parseSafeInt(storedValue, 1)
    }

    private fun parseSafeInt(value: String, defaultValue: Int): Int {
        var parsed = defaultValue
        if (!TextUtils.isEmpty(value))
            try {
                parsed = Integer.parseInt(value)
            } catch (e: Exception) {
            }
        return parsed
    }
}
