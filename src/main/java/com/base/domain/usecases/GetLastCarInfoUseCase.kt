/*
 * Gets the latest trip through GetLatestTripUseCase and returns the car info recorded at its end,
 * or null. Failures are logged with their code and label instead of being thrown. A
 * future-returning variant runs the same lookup for callers that cannot suspend.
 */
package com.base.domain.usecases

import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.peldeto.logger.MyMLogger
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

/**
 *  Get the end car info of the latest trip
 */

class GetLastCarInfoUseCase(
    private val getLatestTripUseCase: GetLatestTripUseCase,
) {
    suspend operator fun invoke(): CarInfoMyM? {
        return withContext(Dispatchers.Default) {

            when (val result = getLatestTripUseCase.invoke()) {
                is ResultEvent.Success -> {
                    // This is null when either the trip or its end car info is absent.
                    result.value?.carInfoEnd
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e("failed to getLastTrip due to: ${result.errorCode} - ${result.errorLabel}")
                    null
                }
            }
        }
    }

    // Wraps invoke() in a CompletableFuture for non-suspending callers
    fun invokeSuspend(): CompletableFuture<CarInfoMyM?> {
        // Each call builds a new scope that nothing here cancels, so the future runs apart from
        // any caller lifecycle.
        val scope = CoroutineScope(Dispatchers.Default)

        return scope.future {
            invoke()
        }
    }

}
