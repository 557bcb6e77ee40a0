/*
 * Loads the user's trip categories from TripCategoryRepository on the IO dispatcher and passes the
 * nonEmptyOnly flag to it unchanged. A second entry point runs the same suspend call inside a
 * CompletableFuture for callers that cannot suspend.
 */
package com.base.domain.usecases.tripcategory

import com.base.domain.entities.TripCategoryMyM
import com.base.domain.repository.TripCategoryRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class UserTripCategoriesUseCase internal constructor(private val tripCategoryRepository: TripCategoryRepository) {

    suspend operator fun invoke(nonEmptyOnly: Boolean): List<TripCategoryMyM> {
        return withContext(Dispatchers.IO) {
            tripCategoryRepository.getTripCategoryList(nonEmptyOnly)
        }
    }

    fun invokeSuspend(nonEmptyOnly: Boolean): CompletableFuture<List<TripCategoryMyM>> {
        // Each call creates a new scope with no parent job, so only cancelling the returned future
        // stops this coroutine.
        return CoroutineScope(Dispatchers.IO).future {
            this@UserTripCategoriesUseCase.invoke(nonEmptyOnly)
        }
    }
}
