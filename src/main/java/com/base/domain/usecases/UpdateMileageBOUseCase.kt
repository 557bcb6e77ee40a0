/*
 * Sends a new mileage to the back office and can also save it locally. It rounds and converts the
 * mileage, then attaches the language taken from the saved culture. When updateLocally is set and
 * the remote call succeeds, it passes the raw, unrounded mileage to UpdateCarUseCase. Everything
 * runs on the Default dispatcher.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.usecases.car.UpdateCarUseCase
import com.peldeto.logger.MyMLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateMileageBOUseCase(
    private val carRepository: CarRepository,
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val unitServiceRepository: UnitServiceRepository,
    private val updateCarUseCase: UpdateCarUseCase
) {

    suspend operator fun invoke(vin: String?, mileage: Long, updateLocally: Boolean) {
        withContext(Dispatchers.Default) {
            val mileageRounded = unitServiceRepository.getRoundedDistanceConverted(mileage.toFloat())
            val language = cultureConfigurationRepository.splitLanguage(cultureConfigurationRepository.getSavedCulture())
            // The back-office call happens whether or not updateLocally is true. Its result only
            // matters for the local step.
            val result =
                carRepository.updateMileageBo(
                    mileageRounded,
                    vin,
                    language
                )
            if(updateLocally) {
                if (result is ResultEvent.Success) {
                    // The local value is the original mileage, not the rounded and converted value
                    // sent remotely.
                    updateCarUseCase("UPDATE_MILEAGE", mileage)
                } else if(result is ResultEvent.Failure) {
                    MyMLogger.e("Failure to update Mileage with api V2")
                }
            }
        }
    }

}
