/*
 * Records the chosen VIN in both the car repository and the PIMS repository, on the IO dispatcher.
 * A null or empty VIN is rejected with Result.Failure code 99 before either repository is touched;
 * otherwise the result is whatever setSelectedVin returns.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.PimsRepository
import com.base.utils.Result
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class SetSelectedVehicleUseCase(
    private val carRepository: CarRepository,
    private val pimsRepository: PimsRepository
) {
    suspend operator fun invoke(vin: String?) =
        withContext(Dispatchers.IO) {
            if (vin.isNullOrEmpty()) {
                MyMLogger.d(LogCategory.LIFE_CYCLE, "SelectedVin is Empty")
                return@withContext Result.Failure(
                    99,
                    "SelectedVin is Empty"
                )
            }
            // The car repository is updated first, then PIMS, in the same coroutine.
            carRepository.setSelectedCar(vin)
            pimsRepository.setSelectedVin(vin)
        }

    /**
     * Wraps invoke in a CompletableFuture for non-suspending callers; each call builds a fresh IO
     * scope.
     */
    fun invokeSuspend(vin: String?) = CoroutineScope(Dispatchers.IO).future { invoke(vin) }
}
