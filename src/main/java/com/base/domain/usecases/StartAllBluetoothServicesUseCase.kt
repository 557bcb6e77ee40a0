/*
 * Starts every Bluetooth service for the selected vehicle through the PIMS repository on the IO
 * dispatcher. With no VIN selected it logs and returns Result.Failure code 99, like the
 * vehicle-selection use case.
 */
package com.base.domain.usecases

import com.base.domain.repository.PimsRepository
import com.base.utils.Result
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartAllBluetoothServicesUseCase(private val pimsRepository: PimsRepository,private val getSelectedVinUseCase: GetSelectedVinUseCase) {


    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val vin = getSelectedVinUseCase()
        if (vin.isEmpty()) {
            MyMLogger.d(LogCategory.LIFE_CYCLE, "SelectedVin is Empty")
            return@withContext Result.Failure(99, "SelectedVin is Empty")
        }
        pimsRepository.startAllBluetoothServices(vin)
    }
}
