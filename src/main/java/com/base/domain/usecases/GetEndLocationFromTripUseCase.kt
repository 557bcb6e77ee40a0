/*
 * Looks up the latest trip and returns where it ended as a LocationBO, running on the IO
 * dispatcher. The selected car's VIN only decides whether the lookup runs. A successful result is
 * converted, and a failure is logged and becomes null.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.utils.toLocationBO
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEndLocationFromTripUseCase(
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository,
) {

    suspend operator fun invoke(): LocationBO? {
        return withContext(Dispatchers.IO) {
            val vin = carRepository.getSelectedCarVin()

            // An empty VIN returns null before the trip repository is queried.
            if (vin.isEmpty()) {
                MyMLogger.i("No vin present")
                return@withContext null
            }

            when (val result = pimsTripNDriveRepository.getLatestTrip()) {
                is ResultEvent.Success -> {
                    // This is null when the trip or its end car info is missing; the trip id is
                    // carried into the converted location.
                    result.value?.carInfoEnd?.toLocationBO(result.value.idTrip)
                }
                is ResultEvent.Failure -> {
                    val error = result.errorCode.toString() + " - " +
                            result.errorLabel
                    MyMLogger.e("Error in getting latest trip. Error: $error")
                    null
                }
            }
        }
    }
}
