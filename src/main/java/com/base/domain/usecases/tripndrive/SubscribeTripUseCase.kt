package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PIMSTripNDriveRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

/**
 * Use case for subscribing to trip updates.
 */
internal class SubscribeTripUseCase(
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
) {
    /**
     * Subscribes to trip updates.
     *
     * @return A [Flow] of [ResultEvent]s for the subscription.
     */
    suspend operator fun invoke(): Flow<ResultEvent<Unit>> = withContext(Dispatchers.IO) {
        // Only obtaining the Flow runs on IO. Collecting it happens in the collector's own context
        // unless the Flow shifts it itself.
        pimsTripNDriveRepository.subscribeTrip()
    }

    /**
     * Bridge for callers without coroutines. The future completes with the Flow itself, not with
     * its emissions.
     */
    fun invokeSuspend(): CompletableFuture<Flow<ResultEvent<Unit>>> =
        CoroutineScope(Dispatchers.IO).future {
            invoke()
        }
}
