/*
 * Checks two per-car preference flags for the signed-in user on the default dispatcher, reporting
 * whether each holds "true" and then resetting it to "false", so a set flag is reported by one
 * call only. Both keys end with the selected car's VIN, and the result pair is ordered as
 * (trip-year flag, new-trips flag).
 */
package com.base.domain.usecases.dashboardtab

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInvalidTripsAndTripYearUseCase (
    private val userPreferenceRepository: UserPreferenceRepository,
    private val carRepository: CarRepository,
    private val userRepository: UserRepository) {

    suspend operator fun invoke():Pair<Boolean,Boolean> {
        return withContext(Dispatchers.Default) {
            // Without a selected car no preference is read or changed, and both flags report
            // false.
            val currentMym = carRepository.getSelectedCar() ?: return@withContext Pair(false, false)

            // TripYear
            var invalidTripsYear = false
            val invalidTripsYearKey = "PREF_INVALID_SMARTAPPS_TRIP_YEAR_" + currentMym.vin
            val invalidTripsYearValue = userPreferenceRepository.getUserPreference(
                userRepository.getUserEmail(),
                invalidTripsYearKey
            )
            // Only the exact string "true" counts. Null, empty or any other value leaves the
            // preference untouched and the flag false.
            if (invalidTripsYearValue.isNullOrEmpty().not() && invalidTripsYearValue == "true") {
                userPreferenceRepository.updateUserPreference(
                    userRepository.getUserEmail(),
                    invalidTripsYearKey,
                    "false"
                )
                invalidTripsYear = true
            }

            //NewTrip
            var invalidNewTrips = false
            val invalidNewTripsKey = "PREF_HAS_INVALID_NEW_TRIPS_" + currentMym.vin
            val invalidNewTripsValue = userPreferenceRepository.getUserPreference(
                userRepository.getUserEmail(),
                invalidNewTripsKey
            )
            if (invalidNewTripsValue.isNullOrEmpty().not() && invalidNewTripsValue == "true") {
                userPreferenceRepository.updateUserPreference(
                    userRepository.getUserEmail(),
                    invalidNewTripsKey,
                    "false"
                )
                invalidNewTrips = true
            }
            // For example, if only the trip-year key held "true", this returns Pair(true, false),
            // and a second call returns Pair(false, false).
            Pair(invalidTripsYear, invalidNewTrips)
        }
    }
}
