/*
 * Answers whether O2X data may be fetched from the local database for the car selected right now.
 * It reads a per-VIN flag from shared preferences.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.o2x.IIsO2XFetchFromLocalDBEnabledUseCase

class IsO2XFetchFromLocalDBEnabledUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) : IIsO2XFetchFromLocalDBEnabledUseCase {
    override fun invoke() = sharedPreferenceRepository.isO2XFetchFromLocalDBEnabled(carRepository.getSelectedCarVin())
}
