package com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler

import android.content.Context
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * Whether the device's location service is on.
 */
class GpsStatusHandler(context: Context) {
    private val locationManager: LocationManager? = ContextCompat.getSystemService(context, LocationManager::class.java)

    /** False when the location service is off, or when there is no location manager. */
    val isLocationEnabled: Boolean
        get() = locationManager?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
}
