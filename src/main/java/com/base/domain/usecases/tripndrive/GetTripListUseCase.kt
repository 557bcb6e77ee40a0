/*
 * Fetches every trip of the selected car, optionally filtered by categories, without any date
 * limits. If isCarUsingBTAUseCase accepts the car, the list comes from btaTripsRepository and is
 * wrapped in Success. Otherwise the PIMS repository's ResultEvent is returned directly. With no
 * selected car, the call logs an error and returns Failure(-999).
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.peldeto.logger.MyMLogger
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.future.future

class GetTripListUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke(categories: Set<Int>?): ResultEvent<List<TripBOMyM>> =
        withContext(Dispatchers.Default) {
            // The branches return from withContext, so the elvis fallback runs only when no car is
            // selected.
            carRepository.getSelectedCar()?.let {
                if (isCarUsingBTAUseCase(it)) {
                    return@withContext ResultEvent.Success(
                        btaTripsRepository.getBTATrips(
                            it.vin,
                            categories
                        )
                    )
                } else {
                    // The PIMS result already carries its own success or failure and is not
                    // re-wrapped.
                    return@withContext pimsTripNDriveRepository.listTrips(it.vin, categories)
                }
            } ?: run {
                MyMLogger.e("No car present")
                return@withContext ResultEvent.Failure(-999)
            }
        }

    fun invokeSuspend(categories: Set<Int>?): CompletableFuture<ResultEvent<List<TripBOMyM>>> {
        // A new Default-dispatcher scope is created per call, so Java-style callers get a
        // CompletableFuture of the same result.
        return CoroutineScope(Dispatchers.Default).future {
            invoke(categories)
        }
    }

}
