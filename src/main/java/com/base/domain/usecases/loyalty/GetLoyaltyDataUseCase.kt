/*
 * Loads loyalty data from the repository on the IO dispatcher, both as a suspend call and as a
 * CompletableFuture for callers that cannot suspend.
 */
package com.base.domain.usecases.loyalty

import com.base.domain.repository.LoyaltyRepository
import com.peldeto.bouser.mym.bo.LoyaltyModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

class GetLoyaltyDataUseCase(private val loyaltyRepository: LoyaltyRepository) {
    suspend operator fun invoke(): LoyaltyModel? {
        return withContext(Dispatchers.IO) {
            loyaltyRepository.getLoyaltyData()
        }
    }

    fun invokeSuspend(): CompletableFuture<LoyaltyModel?> {
        // Default only hosts the future's coroutine, because invoke still switches to IO, and a
        // null result passes through.
        return CoroutineScope(Dispatchers.Default).future {
            invoke()
        }
    }
}
