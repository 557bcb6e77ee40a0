/*
 * Counts the invalid trips of the currently selected car for a set of categories, with no date
 * limits, from PIMS storage or from BTA storage depending on whether the car uses BTA.
 * invokeSuspend exposes the same count as a CompletableFuture.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.peldeto.logger.MyMLogger
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetInvalidTripsCountUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(categories: Set<Int>): Int = withContext(Dispatchers.Default) {
        val currentCar = carRepository.getSelectedCar()
        // A missing car returns 0, the same value as a car with no invalid trips, so the log line
        // is the only way to tell the two apart.
        if (currentCar == null) {
            MyMLogger.e("No car present")
            return@withContext 0
        }

        // Any car the BTA check rejects is counted from PIMS.
        val usePIMS = !isCarUsingBTAUseCase(currentCar)
        if (usePIMS) {
            return@withContext pimsTripNDriveRepository.countInvalidTrips(currentCar.vin, categories)
        }
        btaTripsRepository.countInvalidTrips(currentCar.vin, categories)
    }

    fun invokeSuspend(categories: Set<Int>): CompletableFuture<Int> {
        // Each call creates an unstored IO scope, and invoke switches the actual work to Default.
        val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        return scope.future { invoke(categories) }
    }
}
