/*
 * Looks up a user's car through CarRepository on the IO dispatcher. The lookup is offered two
 * ways: as a suspend call for coroutine code, and as a CompletableFuture for callers that are not
 * coroutines.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetUserCarUseCase(private val carRepository: CarRepository) {

    // An empty VIN falls back to the currently selected car
    suspend operator fun invoke(vin: String = ""): UserCarMYM? = withContext(Dispatchers.IO) {
        val selectedCar = if (vin.isEmpty()) carRepository.getSelectedCarVin() else vin
        return@withContext carRepository.getUserCar(selectedCar)
    }

    /**
     * Each call starts a fresh scope with no parent job, so the future runs on its own and is not
     * tied to any caller's scope.
     */
    fun invokeSuspend(vin: String): CompletableFuture<UserCarMYM?> =
        CoroutineScope(Dispatchers.IO).future {
            invoke(vin)
        }

}
