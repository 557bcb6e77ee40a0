/*
 * Stops the O2X service through the repository. Only on success does it turn off local-database
 * fetching for the selected car and clear stored data for the chosen VINs. A failed stop is
 * returned unchanged, and no stored state is touched.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.o2x.IStopO2XServiceUseCase
import com.base.utils.Result
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.o2x.domain.repositories.O2XRepository

class StopO2XServiceUseCase(
    private val o2XRepository: O2XRepository,
    private val carRepository: CarRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) : IStopO2XServiceUseCase {
    override suspend operator fun invoke(vins: List<String?>): Result<Unit> {
        // Null entries are dropped, and if none remain the selected car's VIN is used: [null] or
        // [] becomes [selectedVin], while ["A", null] becomes ["A"].
        val selectedVins = vins.filterNotNull().ifEmpty { listOf(carRepository.getSelectedCarVin()) }
        val result = o2XRepository.stopO2XService()
        return if (result is Result.Success) {
            MyMLogger.d(LogComponentName.O2X, "StopO2XServiceUseCase :Stop Service SUCCESS")
            // This always targets the selected car, even when other VINs were passed in.
            sharedPreferenceRepository.setO2XFetchFromLocalDBEnabled(
                false,
                carRepository.getSelectedCarVin()
            )
            // The result of clearData becomes the use case's return value.
            o2XRepository.clearData(selectedVins)
        } else {
            result
        }
    }
}
