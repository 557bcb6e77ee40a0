/*
 * Sends a manually entered car mileage to the back end and, on success, records it locally. The
 * value is first converted and rounded through the unit service, then sent with the language part
 * of the saved culture. Only a successful result sets the manual-update flag and updates the
 * stored car. The caller gets a plain "success" or "failure" string.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.usecases.car.UpdateCarUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditCarMileageDialogUseCase(
    private val carRepository: CarRepository,
    private val updateCarUseCase: UpdateCarUseCase,
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val unitServiceRepository: UnitServiceRepository,
    private val sharedPreferenceRepository:SharedPreferenceRepository
) {
    suspend fun updateCarMileageBo(vin: String?, mileage: Long): String = withContext(Dispatchers.Default) {
        // The back end receives this converted, rounded value, while the local update below gets
        // the mileage exactly as passed in.
        val computedMileage = unitServiceRepository.getRoundedDistanceConverted(mileage.toFloat())
        val savedCultureLanguage = cultureConfigurationRepository.splitLanguage(cultureConfigurationRepository.getSavedCulture())

        when (val updateMileageBoResources = carRepository.updateMileageBo(computedMileage, vin, savedCultureLanguage)) {
            is ResultEvent.Success -> {
                sharedPreferenceRepository.setMileageFlagUpdatedManually(true)
                updateCarUseCase.invoke("UPDATE_MILEAGE", mileage)
                "success"
            }
            is ResultEvent.Failure -> {
                "failure"
            }
        }
    }
}
