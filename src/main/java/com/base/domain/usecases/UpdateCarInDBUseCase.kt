/*
 * Hands a user car to the car repository's updateUserCarWithRemote on the IO dispatcher,
 * suspending the caller until that call returns.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCarInDBUseCase(private val carRepository: CarRepository) {
    suspend operator fun invoke(car: UserCarMYM): Unit {
        // Any exception thrown by the repository propagates out of withContext to the caller.
        return withContext(Dispatchers.IO) {
            carRepository.updateUserCarWithRemote(car)
        }
    }
}
