/*
 * Fetches the trusted phone number from the Pims repository on the Default dispatcher and passes
 * its ResultEvent through unchanged.
 */
package com.base.domain.usecases.pims

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PimsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

class GetTrustedPhoneNumberUseCase(private val pimsRepository: PimsRepository) {
    suspend operator fun invoke(): ResultEvent<String> = withContext(Dispatchers.Default) {
        pimsRepository.getTrustedPhoneNumber()
    }

    fun invokeSuspend(): CompletableFuture<ResultEvent<String>> {
        // Each call builds a new scope with no parent job, so the future runs the same suspend
        // call for callers that cannot suspend, and is not tied to any caller's cancellation.
        return CoroutineScope(Dispatchers.Default).future {
            invoke()
        }
    }
}
