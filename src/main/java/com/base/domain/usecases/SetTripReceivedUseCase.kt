/*
 * Saves whether a trip has been received, keyed by the selected car's VIN, so each vehicle keeps
 * its own flag.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class SetTripReceivedUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository, private val carRepository: CarRepository) {

    operator fun invoke(isTripReceived: Boolean) = sharedPreferenceRepository.setAlreadyTripReceived(
        carRepository.getSelectedCarVin(),isTripReceived)
}
