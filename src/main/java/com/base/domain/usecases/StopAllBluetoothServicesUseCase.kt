/*
 * Stops all Bluetooth services for one car on the IO dispatcher, using carRepository's selected
 * VIN when no VIN is passed, and logs a success or a coded failure returned by pimsRepository.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.PimsRepository
import com.base.utils.Result
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopAllBluetoothServicesUseCase(
    private val carRepository: CarRepository,
    private val pimsRepository: PimsRepository
) {

    suspend operator fun invoke(vin: String = "") {
        withContext(Dispatchers.IO) {
            val selectedCarVin = vin.ifEmpty { carRepository.getSelectedCarVin() }
            // An empty VIN here means none was passed and none is selected, so nothing is stopped
            // or logged.
            if (selectedCarVin.isEmpty()) return@withContext
            when (val result = pimsRepository.stopAllBluetoothServices(selectedCarVin)) {
                is Result.Failure -> {
                    // A failure with a null error code is dropped without logging.
                    result.errorCode?.let { code ->
                        MyMLogger.i("Bluetooth service failed to stop for $selectedCarVin error: ${code.toInt()} - ${result.message}")
                    }
                }
                is Result.Success -> { MyMLogger.i("Bluetooth service stopped for $selectedCarVin") }
                else -> {}
            }
        }
    }

}
