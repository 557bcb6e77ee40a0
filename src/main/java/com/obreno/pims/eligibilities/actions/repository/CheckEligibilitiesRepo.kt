/*
 * Checks whether this device's model and Android version qualify.
 */
package com.obreno.pims.eligibilities.actions.repository

import android.os.Build

class CheckEligibilitiesRepo {
    /**
     * Needs a listed substring in Build.MODEL and API level 31 or higher.
     */
    fun isDeviceEligible(): Boolean {
        return eligibleDevices
            .any {
                Build.MODEL.contains(it)
            } && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
