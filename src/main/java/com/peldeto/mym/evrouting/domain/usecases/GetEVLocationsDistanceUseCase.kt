/*
 * Computes the straight-line distance between two destinations and formats it with a unit, or
 * returns null when either point is missing.
 */
package com.peldeto.mym.evrouting.domain.usecases

import android.location.Location
import com.base.domain.repository.UnitServiceRepository
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEVLocationsDistanceUseCase constructor(
    private val unitServiceRepository: UnitServiceRepository,
) {

    suspend operator fun invoke(currentLoc: SelectedDestination?, destination: SelectedDestination?): String? {
        return withContext(Dispatchers.Default) {
            if (currentLoc == null || destination == null) return@withContext null
            // The provider string is only a label, because distanceTo uses just the coordinates.
            val startPoint = Location("gps")
            startPoint.latitude = currentLoc.latitude
            startPoint.longitude = currentLoc.longitude
            val endPoint = Location("gps")
            endPoint.latitude = destination.latitude
            endPoint.longitude = destination.longitude
            // Location.distanceTo returns metres. The repository's converted value is divided by
            // 1000, so 2500 m that getDistance leaves unchanged becomes 2.5.
            val distanceInKM = unitServiceRepository.getDistance((startPoint.distanceTo(endPoint))) / 1000
            unitServiceRepository.getDistanceWithUnit(distanceInKM)
        }
    }
}
