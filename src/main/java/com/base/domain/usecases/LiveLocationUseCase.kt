package com.base.domain.usecases

import android.location.Location
import com.base.domain.repository.UserLiveLocationRepository

/**
 * Follows the phone position: callback gets each new position until stopLocationUpdates.
 */
class LiveLocationUseCase(private val userLiveLocationRepository: UserLiveLocationRepository) {
    fun startLocationUpdates(callback: (Location) -> Unit) = userLiveLocationRepository.startLocationUpdates(callback)

    fun stopLocationUpdates() = userLiveLocationRepository.stopLocationUpdates()

    /** Asks for the last known position; it arrives through the startLocationUpdates callback. */
    fun getLastLocation() = userLiveLocationRepository.getLastLocation()
}
