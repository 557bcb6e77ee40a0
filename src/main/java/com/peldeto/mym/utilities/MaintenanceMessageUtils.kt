/*
 * Checks a list of maintenance entries for a blocking maintenance or a mandatory update, matching
 * maintenanceType case-insensitively, and returns the answer either as a Boolean or as a type
 * string. It also holds one flag for showing only the blocking maintenance popup. getInstance
 * hands out one lazily created shared instance, so a flag set by one caller is seen by all others.
 */
package com.peldeto.mym.utilities

import android.content.Context

import com.peldeto.bouser.mym.bo.MaintenanceValues

class MaintenanceMessageUtils {
    /**
     * Scans every entry without stopping at the first match. For example, types [null,
     * "MANDATORY_UPDATE"] give true, and an empty list gives false.
     */
    fun getMandatoryUpdate(values: List<MaintenanceValues>): Boolean {
        var mandatoryUpdate = false
        for (maintenanceValue in values) {
            if (null != maintenanceValue.maintenanceType && maintenanceValue.maintenanceType.equals("mandatory_update", ignoreCase = true)) {
                mandatoryUpdate = true
            }
        }
        return mandatoryUpdate
    }

    fun getBlockingMaintenance(values: List<MaintenanceValues>): Boolean {
        var blockingServer = false
        for (maintenanceValue in values) {
            if (null != maintenanceValue.maintenanceType && maintenanceValue.maintenanceType.equals("blocking", ignoreCase = true)) {
                blockingServer = true
            }
        }
        return blockingServer
    }

    /**
     * Returns the type of the last entry matching blocking, keeping that entry's own casing; for
     * example, ["Blocking", "BLOCKING"] gives "BLOCKING". With no match it returns the empty
     * string, not null. A null type compares false through Kotlin's nullable equals.
     */
    fun showBlockingMaintenance(values: List<MaintenanceValues>): String? {
        var typesExpr: String? = ""
        if (values.isNotEmpty()) {
            for (i in values.indices) {
                val maintenanceType = values[i].maintenanceType
                if (maintenanceType.equals("blocking", ignoreCase = true)) {
                    typesExpr = maintenanceType
                }
            }
        }
        return typesExpr
    }

    /**
     * Unlike showBlockingMaintenance, this returns the fixed lowercase literal whenever any entry
     * matches, whatever that entry's casing.
     */
    fun showMandatoryUpdate(values: List<MaintenanceValues>): String {
        var typesExpr = ""
        if (values.isNotEmpty()) {
            for (i in values.indices) {
                if (values[i].maintenanceType.equals("mandatory_update", ignoreCase = true)) {
                    typesExpr = "mandatory_update"
                }
            }
        }
        return typesExpr
    }

    private var showOnlyBlockingMaintenance: Boolean = false

    fun setOnlyBlockingMaintenancePopup(showOnlyBlockingMaintenance: Boolean) {
        this.showOnlyBlockingMaintenance = showOnlyBlockingMaintenance
    }

    fun isShowOnlyBlockingMaintenance(): Boolean {
        return showOnlyBlockingMaintenance
    }

    companion object {
        private var sInstance: MaintenanceMessageUtils? = null

        @JvmStatic
        fun getInstance(context: Context?): MaintenanceMessageUtils {
            // The outer check skips the lock once the instance exists. The inner check, run while
            // holding the class lock, keeps two racing callers from each creating an instance.
            if (sInstance == null) {
                //Check for the first time
                synchronized(MaintenanceMessageUtils::class.java) {
                    if (sInstance == null) {
                        sInstance = MaintenanceMessageUtils()
                    }
                }
            }
            return sInstance!!
        }
    }
}
