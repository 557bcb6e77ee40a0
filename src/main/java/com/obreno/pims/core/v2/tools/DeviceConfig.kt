/*
 * Reports device facts from android.os.Build as strings, substituting "UNKNOWN" when a Build field
 * is null; the OS name is always "android".
 */
package com.obreno.pims.core.v2.tools

import android.os.Build

object DeviceConfig {
    fun getOsVersion() = Build.VERSION.RELEASE ?: "UNKNOWN"

    fun getModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (manufacturer == null || model == null) {
            "UNKNOWN"
        } else "$manufacturer $model"
    }

    fun getPhoneBrand(): String {
        return Build.BRAND ?: "UNKNOWN"
    }

    fun getOs() = "android"
}
