/*
 * Finds the current user's first preferred dealer for a business type and maps it to DealerMYM,
 * with a suspend entry point and a CompletableFuture wrapper for callers outside coroutines.
 */
package com.base.domain.usecases

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.toMym
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetPreferredDealerUseCase(
    private val dealerRepository: DealerRepository,
    private val userRepository: UserRepository,
) {
    /**
     * Returns null when no preferred dealer exists; otherwise only the first entry is used, so the
     * repository's list order decides the result.
     */
    suspend operator fun invoke(type: EnumBusinessMYM): DealerMYM? =
        withContext(Dispatchers.IO) {
            val preferredDealers =
                dealerRepository.getPreferredDealers(userRepository.getUserEmail(), type)
            return@withContext if (preferredDealers.isEmpty()) null else {
                preferredDealers[0].toMym()
            }
        }

    /**
     * Each call starts a fresh IO-dispatcher scope; the future completes with invoke's result or
     * its exception.
     */
    fun invokeSuspend(type: EnumBusinessMYM): CompletableFuture<DealerMYM?> = CoroutineScope(Dispatchers.IO).future {
        invoke(type)
    }
}
