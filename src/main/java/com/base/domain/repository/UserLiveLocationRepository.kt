package com.base.domain.repository

import android.location.Location

/**
 * The position of the phone while a map screen shows it.
 */
interface UserLiveLocationRepository {
    fun startLocationUpdates(locationResultCallback: (Location) -> Unit)
    fun stopLocationUpdates()
    fun getLastLocation()
}
