package com.peldeto.mym.activity.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.base.utils.maintenanceDisplayStatus
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.mym.R
import com.peldeto.mym.databinding.ActivityMaintenanceBlockedMessageBinding

/**
 * Blocking screen shown when the back office announces a maintenance: "blocking" (the services
 * are down, the button leaves the app) or "mandatory_update" (the button opens the app's store
 * page). Back leaves the app in both cases.
 */
class MaintenanceMessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMaintenanceBlockedMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mandatoryUpdate = intent.getStringExtra(EXTRA_MAINTENANCE_TYPE).equals(MANDATORY_UPDATE, ignoreCase = true)
        if (mandatoryUpdate) {
            binding.txtTitle.setText(R.string.Common_Update)
            binding.txtDescription.text = getString(R.string.MigrationLink_Update_Message, getString(R.string.MyBrand))
            binding.btnMaintenanceCancel.setText(R.string.Common_Update)
            binding.btnMaintenanceCancel.setOnClickListener {
                val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                if (store.resolveActivity(packageManager) != null) startActivity(store) else finishAffinity()
            }
        } else {
            binding.txtTitle.setText(R.string.Common_Error)
            binding.txtDescription.setText(R.string.Common_UnavailableFeature)
            binding.btnMaintenanceCancel.setOnClickListener { finishAffinity() }
        }
        // the back office's own words for the notice, when it gave some: the one in force for Android now, as the
        // gates chose it (a notice for another OS, or out of its dates, is not this one)
        val type = if (mandatoryUpdate) MANDATORY_UPDATE else BLOCKING
        BOUserService.getInstance(this).savedMaintenanceDetails?.maintenance
            ?.lastOrNull {
                it.maintenanceType.equals(type, ignoreCase = true) && it.osType?.lowercase() in listOf("android", "all") &&
                    maintenanceDisplayStatus(it.maintenanceStartDateLabel, it.maintenanceEndDateLabel)
            }?.let { notice ->
                notice.title?.takeIf { it.isNotBlank() }?.let { binding.txtTitle.text = it }
                notice.message?.takeIf { it.isNotBlank() }?.let { binding.txtDescription.text = it }
            }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishAffinity()
    }

    companion object {
        val EXTRA_MAINTENANCE_TYPE = "EXTRA_MAINTENANCE_TYPE"
        const val MANDATORY_UPDATE = "mandatory_update"
        const val BLOCKING = "blocking"
    }
}
