/*
 * Adds Context helpers that report whether the Bluetooth connect and scan permissions are granted.
 */
package com.obreno.pims.sendtonav.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

const val MYM_SERVICE_NAME_ALTRAN = "SmartAppsAndroidService"

/**
 * Checks against this process's own pid and uid, so the answer is about this app and not about a
 * calling process.
 */
internal fun Context.isBleConnectPermissionGranted(): Boolean {
    return checkPermission(Manifest.permission.BLUETOOTH_CONNECT, Process.myPid(), Process.myUid()) ==
        PackageManager.PERMISSION_GRANTED
}

internal fun Context.isBleScanPermissionGranted(): Boolean {
    return checkPermission(Manifest.permission.BLUETOOTH_SCAN, Process.myPid(), Process.myUid()) ==
        PackageManager.PERMISSION_GRANTED
}
