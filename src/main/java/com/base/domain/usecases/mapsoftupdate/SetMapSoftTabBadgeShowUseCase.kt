/*
 * Stores whether the map/software tab badge count has been shown, keyed by the selected car's VIN,
 * and writes nothing when no car is selected.
 */
package com.base.domain.usecases.mapsoftupdate

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class SetMapSoftTabBadgeShowUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) {

    operator fun invoke(isShown: Boolean) {
        carRepository.getSelectedCar()?.let {
            sharedPreferenceRepository.setMapSoftTabBadgeCountShown(it.vin, isShown)
        }
    }
}
