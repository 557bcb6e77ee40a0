/*
 * Lists cars for the email that UserRepository returns, by passing it to
 * CarRepository.listUserCars on the IO dispatcher. invokeSuspend wraps the same call in a
 * CompletableFuture for callers that cannot suspend.
 */
package com.base.domain.usecases.utility

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

/**
 * Use case to get the list of car
 */
class GetCarListUseCase(
    private val carRepository: CarRepository,
    private val userRepository: UserRepository
) {
    /**
     * Executes use case and returns list of cars
     */
     suspend operator fun invoke(): List<UserCarMYM> =
        withContext(Dispatchers.IO) {
            carRepository.listUserCars(userRepository.getUserEmail())
        }

    /**
     * Each call builds a fresh CoroutineScope, and cancelling the returned future cancels that
     * coroutine.
     */
    fun invokeSuspend(): CompletableFuture<List<UserCarMYM>> =
        CoroutineScope(Dispatchers.IO).future {
            invoke()
        }
}
