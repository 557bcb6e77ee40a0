/*
 * Reports true only when smart apps are enabled, the selected car is connected, and the driving
 * data setting is on, checked in that order.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class CheckVehicleDataUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) {

    operator fun invoke(): Boolean {
        val enable = isSmartAppsEnable()
        if (enable)
            // No selected car gives null here and falls through to false, as does a car that is
            // not connected.
            getConnectedCar()?.let {
                if (it)
                    return isDrivingDataEnable()
            }

        return false
    }

    private fun isSmartAppsEnable() = sharedPreferenceRepository.isSmartAppsEnable()

    private fun getConnectedCar() = carRepository.getSelectedCar()?.isConnectedCar()

    private fun isDrivingDataEnable() = sharedPreferenceRepository.isDrivingDataEnable()
}
