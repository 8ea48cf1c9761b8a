/*
 * Hosts PreferenceFragment under the shared toolbar with an up button. The fragment is placed into
 * the fragment_preference container in onCreate.
 */
package com.dramevia.activity

import android.os.Bundle
import com.dramevia.activity.databinding.ActivityPreferenceBinding
import com.dramevia.fragment.PreferenceFragment

class PreferenceActivity : BaseActivity() {
    private lateinit var binding: ActivityPreferenceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreferenceBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar.toolbar)
        setHomeUpButton()
        // The transaction runs on every onCreate, including recreation.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_preference, PreferenceFragment()).commit()
    }
}
