/*
 * Opens the system location settings with this app's package name as an extra. Nothing happens
 * when the activity is null.
 */
package com.base.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

class SettingsUtils(private val context: Context) {

    fun openAppLocationSettings(activity: FragmentActivity?) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        activity?.startActivity(intent)
    }
}
