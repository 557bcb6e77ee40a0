/*
 * Fetches trips for the selected car, optionally limited to a date range and to a set of
 * categories. The source depends on whether the car uses BTA. BTA cars query btaTripsRepository
 * with missing dates filled in and get the list wrapped in Success. Other cars get the PIMS
 * repository's ResultEvent back as it is. invokeSuspend exposes the same call as a
 * CompletableFuture for callers that are not coroutines.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.peldeto.logger.MyMLogger
import java.util.Date
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.future.future

class GetTripListByDatesUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {

    /**
     * Runs on Dispatchers.Default, and every branch returns from the labelled withContext block.
     */
    suspend operator fun invoke(
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>?
    ): ResultEvent<List<TripBOMyM>> =
        withContext(Dispatchers.Default) {
            // Every path inside let returns from withContext, so the run fallback is reached only
            // when getSelectedCar() returns null.
            carRepository.getSelectedCar()?.let {
                if (isCarUsingBTAUseCase(it)) {
                    return@withContext ResultEvent.Success(
                        btaTripsRepository.getBTATripsByDate(
                            it.vin,
                            startDate ?: Date(1L), // all trips since the epoch
                            endDate ?: Date(), // all latest trips until now
                            categories
                        )
                    )
                } else {
                    // The nullable dates are passed on unchanged here, unlike the BTA branch,
                    // which replaces null with fixed bounds.
                    return@withContext pimsTripNDriveRepository.listTripsByDates(
                        it.vin,
                        startDate,
                        endDate,
                        categories
                    )
                }
            } ?: run {
                MyMLogger.e("No car present")
                // A missing car is logged and reported as Failure with code -999.
                return@withContext ResultEvent.Failure(-999)
            }
        }

    fun invokeSuspend(
        startDate: Date?,
        endDate: Date?,
        categories: Set<Int>?
    ): CompletableFuture<ResultEvent<List<TripBOMyM>>> {
        // Each call creates a new CoroutineScope, and the returned future completes with whatever
        // invoke returns.
        return CoroutineScope(Dispatchers.Default).future {
            invoke(startDate, endDate, categories)
        }
    }
}
