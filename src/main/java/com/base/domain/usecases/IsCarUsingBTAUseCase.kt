/*
 * Decides whether a car uses BTA. It takes the car from the argument, or else the repository's
 * selected car. It reads a locally cached answer first; otherwise it queries the user's contract
 * and caches the result. The suspend invoke runs on the IO dispatcher, and invokeSuspend wraps the
 * same call in a CompletableFuture for callers outside coroutines.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class IsCarUsingBTAUseCase(
    private val carRepository: CarRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(car: UserCarMYM? = null): Boolean = withContext(Dispatchers.IO) {
        // With no argument and no selected car the answer is false, and nothing is cached.
        val selectedCar = car ?: carRepository.getSelectedCar() ?: return@withContext false

        val isCarUsingBTAFromLocal = carRepository.isCarUsingBTALocal(selectedCar.vin)
        if (isCarUsingBTAFromLocal != null) return@withContext isCarUsingBTAFromLocal

        val isCarUsingBTA = userRepository.getUserContract(selectedCar.vin, "bta")
            ?.isBTAActive ?: false
        carRepository.addCarUsingBTALocal(selectedCar.vin, isCarUsingBTA)

        return@withContext isCarUsingBTA
    }

    fun invokeSuspend(car: UserCarMYM? = null): CompletableFuture<Boolean> {
        val scope = CoroutineScope(Dispatchers.IO)
        return scope.future {
            invoke(car)
        }
    }
}
