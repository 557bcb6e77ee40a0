/*
 * Starts and stops location updates sent to a callback, and asks for the last location.
 */
package com.base.data.datasources

import android.location.Location

interface UserLiveLocationGoogleGmsDataSource {
    fun startLocationUpdates(locationResultCallback: (Location) -> Unit)
    fun getLastLocation()
    fun stopLocationUpdates()
}

