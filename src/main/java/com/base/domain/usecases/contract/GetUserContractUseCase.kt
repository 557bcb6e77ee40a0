/*
 * Looks up the user contract of the given type for the currently selected car, returning null when
 * no car VIN is selected. invoke runs both repository calls on the IO dispatcher, and
 * invokeSuspend wraps it in a CompletableFuture for callers that cannot suspend.
 */
package com.base.domain.usecases.contract

import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

class GetUserContractUseCase(
        private val userRepository: UserRepository,
        private val carRepository: CarRepository
) {
        suspend operator fun invoke(userContractType: String): UserContractBOMyM? {
                return withContext(Dispatchers.IO) {
                        val selectedCarVin = carRepository.getSelectedCarVin()
                        // An empty VIN returns null from the withContext block, so the user
                        // repository is never queried.
                        if (selectedCarVin.isEmpty()) return@withContext null

                        userRepository.getUserContract(selectedCarVin, userContractType)
                }
        }
        fun invokeSuspend(userContractType: String): CompletableFuture<UserContractBOMyM?> {
                return CoroutineScope(Dispatchers.IO).future {
                        invoke(userContractType)
                }
        }

}
