/*
 * For the selected car's VIN, rewrites the stored map and software seen-state values so their
 * count part becomes zero while the version part is kept. Each value is read, checked and written
 * on its own, so one can be reset without the other. Nothing happens when no car is selected.
 */
package com.base.domain.usecases.mapsoftupdate

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class ResetMapSoftVersionSeenStateUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) {

    operator fun invoke() {
        carRepository.getSelectedCar()?.vin?.let { vin ->
            // map
            val mapCurrentValue = sharedPreferenceRepository.getMapVersionSeenState(vin)
            // Values have the form "version:count" and are rewritten only when the count is
            // positive; for example "5.2:3" becomes "5.2:0", while an empty value is left alone.
            if (mapCurrentValue.isNotEmpty() && mapCurrentValue.split(":")[1].toInt() > 0) {
                val mapVersion = mapCurrentValue.split(":")[0]
                sharedPreferenceRepository.setMapVersionSeenState(vin, "$mapVersion:0")
            }
            // car soft
            val softCurrentValue = sharedPreferenceRepository.getSoftVersionSeenState(vin)
            if (softCurrentValue.isNotEmpty() && softCurrentValue.split(":")[1].toInt() > 0) {
                val soft = softCurrentValue.split(":")[0]
                sharedPreferenceRepository.setSoftVersionSeenState(vin, "$soft:0")
            }
        }
    }
}
