/*
 * Writes or clears the per-VIN last-mile marker in preferences for the selected car. The hide
 * value is the same string that CheckLastMileGuidanceVisibilityUseCase compares against, so hiding
 * suppresses guidance for that trip id.
 */
package com.base.domain.usecases.lastmileguidance

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class UpdateLastMileVisibilityInPrefUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository,
) {
    /**
     * Any operation code other than the two handled below does nothing. tripId is used only when
     * hiding and defaults to 0.
     */
    operator fun invoke(operation: Int, tripId: Long = 0L) {
        when (operation) {
            // Clear data
            17801 -> {
                sharedPreferenceRepository.clearLastMileForTrip(carRepository.getSelectedCarVin())
            }

            // Hide now
            13445 -> {
                sharedPreferenceRepository.hideLastMileForTrip(carRepository.getSelectedCarVin(), "LAST_MILE_NOT_DISPLAYED_$tripId")
            }
        }
    }
}
