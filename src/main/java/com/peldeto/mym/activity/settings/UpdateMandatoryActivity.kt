/*
 * Shows a blocking update screen and picks its message from the obsolete-type extra, with the OS
 * text only when the extra equals "os_obsolete". The button opens the store URL held by the
 * injected UpdateManagementServiceManager, or the system Settings when the OS is the problem or no
 * URL is set. Back closes the whole task.
 */
package com.peldeto.mym.activity.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peldeto.mym.R
import com.peldeto.mym.databinding.ActivityUpdateMandatoryBinding
import com.peldeto.mym.databinding.FragmentUpdateMandatoryBinding
import org.koin.android.ext.android.inject

/**
 * Blocking screen shown when the app can no longer be used without an update: "os_obsolete" asks
 * to update Android, "mym_obsolete" the app (the button opens the store). Back leaves the app.
 */
class UpdateMandatoryActivity : AppCompatActivity() {

    /**
     * Koin supplies this manager lazily on first use, so storeUrl reflects whatever update values
     * were last given to that instance.
     */
    private val updateManagementServiceManager: UpdateManagementServiceManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUpdateMandatoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val content = FragmentUpdateMandatoryBinding.inflate(layoutInflater, binding.fragmentContainer, true)
        // A missing or different extra counts as an app update, not an OS update.
        val osObsolete = intent.getStringExtra(EXTRA_OBSOLETE_TYPE) == OS_OBSOLETE
        content.txtTitleUpdate.setText(R.string.Common_Update)
        content.txtDescriptionUpdate.text = getString(if (osObsolete) R.string.Common_Update_OS_Message else R.string.MigrationLink_Update_Message, getString(R.string.MyBrand))
        content.btnUpdate.setOnClickListener {
            // For the OS case the store link is ignored, so the update goes through the device
            // Settings.
            val url = if (osObsolete) null else updateManagementServiceManager.storeUrl
            // A null or empty store URL falls back to Settings too.
            val intent = if (url.isNullOrEmpty()) {
                Intent(android.provider.Settings.ACTION_SETTINGS)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            // Started only if some activity can handle the intent; otherwise the click does
            // nothing.
            intent.resolveActivity(packageManager)?.let { startActivity(intent) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finishAffinity closes this screen and the activities beneath it in the task, so back
        // cannot return into the app.
        finishAffinity()
    }

    companion object {
        val EXTRA_OBSOLETE_TYPE = "EXTRA_OBSOLETE_TYPE"
        const val OS_OBSOLETE = "os_obsolete"
    }
}
