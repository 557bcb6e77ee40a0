/*
 * Returns a mileage as a Long, or -1 when none is available. If the mileage flag says it was
 * updated manually, only the selected car's mileage is used. Otherwise the last car info is
 * preferred, then the selected car, then -1.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEditMileageFlagUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository,
    private val getLastCarInfoUseCase: GetLastCarInfoUseCase
) {
    suspend operator fun invoke(): Long {
        return withContext(Dispatchers.Default) {
            var mileage = -1L
            if (sharedPreferenceRepository.getMileageFlagUpdatedManually()) {
                // In the manual case the last car info is never consulted, even when the selected
                // car has no mileage.
                mileage = carRepository.getSelectedCar()?.mileage?.toLong() ?: -1L
            } else {
                mileage =
                    getLastCarInfoUseCase()?.mileage?.toLong() ?: carRepository.getSelectedCar()?.mileage?.toLong() ?: -1L
            }
            return@withContext mileage
        }
    }

}
