package com.base.domain.usecases.utility

import com.base.domain.entities.AddCarState
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

/**
 * Use case to add vehicle
 */
class AddVehicleUseCase(private val carRepository: CarRepository) {

    /**
     * Executes use case and returns the state of adding the car; an already present car is an error
     */
     suspend operator fun invoke(vin: String, mileage: Long): AddCarState =
        withContext(Dispatchers.Default) {
            if (carRepository.isVehiclePresent(vin)) {
                return@withContext AddCarState.ERROR
            }
            return@withContext when (carRepository.addVehicle(vin, mileage)) {
                is ResultEvent.Success -> AddCarState.SUCCESS
                is ResultEvent.Failure -> AddCarState.ERROR
            }
        }

     fun invokeSuspend(vin: String, mileage: Long): CompletableFuture<AddCarState> =
        CoroutineScope(Dispatchers.Default).future {
            invoke(vin, mileage)
        }
}
