/*
 * Fetches the operations of a given type for the signed-in user's selected car from the
 * BOUserService repository on the IO dispatcher. A CompletableFuture wrapper gives callers that
 * cannot suspend the same result.
 */
package com.base.domain.usecases.dealer

import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.OperationBO
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetOperationListByTypeUseCase (private val  boUserServiceRepository: BOUserServiceRepository,
                                     private val userRepository: UserRepository,
                                     private val carRepository: CarRepository) {
    suspend operator fun invoke(type: Int): List<OperationBO>? {
        return withContext(Dispatchers.IO) {
            boUserServiceRepository.getOperationListByType(type, userRepository.getUserEmail(), carRepository.getSelectedCarVin())
        }
    }

    /**
     * Each call launches the work in a new scope tied to no lifecycle, and any failure surfaces
     * through the returned future.
     */
    fun invokeSuspend(type: Int): CompletableFuture<List<OperationBO>?> =
        CoroutineScope(Dispatchers.IO).future { invoke(type) }
}
