package com.obreno.pims.o2x.utils.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Process

/**
 * Check if a permission is granted
 *
 * @param permission the permission
 */
internal fun Context.isPermissionGranted(permission: String) =
    (checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED)

/**
 * Check if the GPS is enabled
 *
 * @return true if the GPS is enabled
 */
internal fun Context.isLocationEnabled(): Boolean {
    // The cast assumes the location service is available on the device.
    val locationManager = (getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    // Only the GPS provider is checked, so network-only location still yields false.
    return locationManager.isProviderEnabled(
        LocationManager.GPS_PROVIDER
    )
}
