/*
 * Shows the app's preference screen and keeps the summary of the beverage sort option in step with
 * its chosen value. The summary is set from the current entry when the screen is built. The
 * fragment itself is registered as the change listener, so it can update the summary when the user
 * picks a new value.
 */
package com.dramevia.fragment

import android.content.Context
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.dramevia.activity.R

class PreferenceFragment :
    PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {

    companion object {
        const val SORT_BEVERAGES = "sort_beverages"
    }
    private var fragmentContext: Context? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preference)

        val sort = findPreference<ListPreference>(SORT_BEVERAGES)
        // When no value is selected, entry is null and toString gives the text "null".
        sort?.summary = sort?.entry.toString()
        sort?.onPreferenceChangeListener = this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.fragmentContext = context
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {

        if (preference.key == SORT_BEVERAGES) {
            // The new value is parsed as an integer: 1 shows the name label, 2 shows the type
            // label, and any other number leaves the summary unchanged.
            when (newValue.toString().toInt()) {
                1 -> preference.summary = getString(R.string.name)
                2 -> preference.summary = getString(R.string.type)

            }
        }

        // Returning true lets the preference store the new value, whatever its key.
        return true
    }
}
