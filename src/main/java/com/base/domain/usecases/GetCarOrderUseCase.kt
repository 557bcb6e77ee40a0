/*
 * Fetches the order of a given type for the selected car's VIN and the user's email on the IO
 * dispatcher. invokeSuspend exposes the same lookup as a CompletableFuture.
 */
package com.base.domain.usecases

import com.base.domain.entities.OrderBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetCarOrderUseCase(
    private val carRepository: CarRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(type: String): OrderBOMyM? {
        return withContext(Dispatchers.IO) {
            val carVin = carRepository.getSelectedCarVin()
            // An empty selected VIN returns null before the email is read or any order is
            // requested.
            if (carVin.isEmpty()) return@withContext null
            val email = userRepository.getUserEmail()
            carRepository.getOrder(email, carVin, type)
        }
    }

    fun invokeSuspend(type: String): CompletableFuture<OrderBOMyM?> =
        CoroutineScope(Dispatchers.IO).future {
            invoke(type)
        }
}
