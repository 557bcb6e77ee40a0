/*
 * Unsubscribes from trip updates through the repository on the IO dispatcher and logs the outcome.
 * A CompletableFuture wrapper serves callers that cannot suspend.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PIMSTripNDriveRepository
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

/**
 * Use case for unsubscribing from trip updates.
 */
internal class UnsubscribeTripUseCase(
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
) {
    /**
     * Unsubscribes from trip updates and logs the outcome.
     */
    suspend operator fun invoke(): ResultEvent<Unit> =
        withContext(Dispatchers.IO) {
            // `also` logs and then returns the repository result unchanged, so logging never
            // alters what callers receive.
            pimsTripNDriveRepository.unsubscribeTrip().also {
                when (it) {
                    is ResultEvent.Failure -> MyMLogger.e("Trips unsubscribe failure: ${it.errorCode} - ${it.errorLabel}")
                    is ResultEvent.Success -> MyMLogger.i("Trips unsubscribe sucesss")
                }
            }
        }

    /**
     * Each call starts the work in a fresh IO-dispatcher scope that is not tied to the caller. The
     * future completes with invoke's result, or completes exceptionally if it throws.
     */
    fun invokeSuspend(): CompletableFuture<ResultEvent<Unit>> =
        CoroutineScope(Dispatchers.IO).future {
            invoke()
        }
}
