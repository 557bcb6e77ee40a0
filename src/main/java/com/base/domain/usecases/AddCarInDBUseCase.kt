/*
 * Adds a user car to the local database through CarRepository on the IO dispatcher. A second entry
 * point wraps the same suspend call in a CompletableFuture for Java callers.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class AddCarInDBUseCase(
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(car: UserCarMYM): Boolean =
        withContext(Dispatchers.IO) {
            carRepository.addVehicleInDB(car)
        }

    @Deprecated(
        "Use only this method if needed from Java Code",
        ReplaceWith("invoke(car:UserCarMYM) on kotlin files")
    )
    /**
     * Each call builds a new CoroutineScope with no parent job. The future completes with invoke's
     * Boolean, or exceptionally if invoke throws.
     */
    fun invokeSuspend(car: UserCarMYM): CompletableFuture<Boolean> =
        CoroutineScope(Dispatchers.IO).future {
            invoke(car)
        }

}
