/*
 * Checks whether the app may schedule exact alarms, and prompts the user when it may not. On API
 * 31 and above it asks AlarmManager directly. If permission is missing, it logs, shows a dialog
 * whose accept button opens the system exact-alarm settings screen, and returns false at once
 * without waiting for the user. Below API 31, or when permission is granted, it returns true.
 */
@file:JvmName("PermissionAlarmHelperKt")

package com.base.utils

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build

import com.base.view.activities.BaseActivity
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R

/**
 * Manage the alarm system permission
 * For Android 12+ (SDK Version >= 31)
 * Asking for SCHEDULE_EXACT_ALARM system permission
 */

fun Activity?.hasScheduleExactAlarmPermission(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // A null receiver only fails on API 31 and above; on older versions it returns true.
        if (this == null) {
            throw NullPointerException("null cannot be cast to non-null type android.app.AlarmManager")
        }
        val activity: Activity = this
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (!alarmManager.canScheduleExactAlarms()) {
            MyMLogger.i(LogComponentName.REMOTE, "Asking for missing alarm system permission : SCHEDULE_EXACT_ALARM ")
            val message = activity.getString(R.string.Permission_Alarm_Popin)
            val intent = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")

            // The dialog depends on which base activity type is used. Any other activity gets no
            // dialog but still returns false.
            if (activity is BaseActivity<*>) {
                activity.showInfoDialog("", message, {
                    activity.startActivity(intent)
                }, R.string.Register_CGU_Button_Accept)
            } else if (activity is com.peldeto.mym.activity.BaseActivity) {
                activity.showActionDialog("", message, null, activity.getString(R.string.Register_CGU_Button_Accept)) { _: DialogInterface?, _: Int ->
                    activity.startActivity(intent)
                }
            }
            return false
        }
    }
    return true
}
