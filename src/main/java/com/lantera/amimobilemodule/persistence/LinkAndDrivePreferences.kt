/*
 * Records one boolean flag, HARDWARE_DISCLAIMER_SEEN, in the SharedPreferenceManager.get store; it
 * starts false and this class can only set it to true.
 */
package com.lantera.amimobilemodule.persistence

import android.content.Context
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager

class LinkAndDrivePreferences(context: Context) {
    companion object {
        const val HARDWARE_DISCLAIMER_SEEN = "link_and_drive_hardware_disclaimer_seen"
    }
    private val preferences by lazy { SharedPreferenceManager.get(context) }

    fun setHardwareDisclaimerSeen() {
        val preferences = preferences.edit()
        preferences.putBoolean(HARDWARE_DISCLAIMER_SEEN, true)
        preferences.apply()
    }

    /**
     * Before any write the key is absent, so the false default is returned.
     */
    fun isHardwareDisclaimerSeen(): Boolean = preferences.getBoolean(HARDWARE_DISCLAIMER_SEEN, false)
}
