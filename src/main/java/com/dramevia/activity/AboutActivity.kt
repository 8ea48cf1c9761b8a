/*
 * Shows the about screen, with the installed version name filled into a string resource. One
 * button opens the privacy policy text in a dialog and another opens the app's store page. The up
 * button comes from BaseActivity, where selecting it finishes the activity.
 */
package com.dramevia.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.dramevia.activity.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setSupportActionBar(toolbar.toolbar)
        }
        setHomeUpButton()
        initComponents()
    }

    private fun initComponents() {
        binding.btPrivacyPolicy.setOnClickListener { showPrivacyPolicy() }
        binding.btRate.setOnClickListener { openRate() }
        // Reads this app's own package info with no extra flags; only versionName is used,
        // inserted into the version format string.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        binding.tvAboutVersion.text = String.format(getString(R.string.version), packageInfo.versionName)
    }

    private fun showPrivacyPolicy() {
        AlertDialog.Builder(this)
                .setTitle(R.string.privacy_policy)
                .setMessage(R.string.privacy_policy_content)
                .setPositiveButton(R.string.close, null)
                .create().show()
    }

    private fun openRate() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.dramevia.activity")
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, R.string.no_play, Toast.LENGTH_LONG).show()
        }
    }
}
