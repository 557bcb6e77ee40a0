package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

/**
 * Use case for updating trip information.
 *
 * @param isCarUsingBTAUseCase Use case to check whether BTA logic should apply to the car.
 * @param btaTripsRepository Repository responsible for managing BTA-registered trips.
 * @param pimsTripNDriveRepository Repository responsible for managing trip updates via PIMS.
 * @param carRepository Repository used to retrieve the currently selected car.
 */
class UpdateTripUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {
    /**
     * Updates the trip data.
     *
     * @param trip Updated trip data to be saved.
     * @return [ResultEvent] containing the updated trip or failure code.
     */
    suspend operator fun invoke(trip: TripBOMyM): ResultEvent<TripBOMyM> =
        withContext(Dispatchers.Default) {
            // Without a selected car, neither repository is touched and the call fails with -999.
            carRepository.getSelectedCar()?.let { selectedCar ->
                if (!isCarUsingBTAUseCase(selectedCar)) {
                    // For non-BTA cars, the PIMS repository result is returned as is.
                    pimsTripNDriveRepository.updateTrip(trip)
                } else {
                    // BTA path: only a positive return counts as success. Zero or negative maps to
                    // failure -999.
                    val tripUpdated = btaTripsRepository.updateTrip(trip)
                    if (tripUpdated > 0) {
                        // Success carries the input trip, not a copy read back from storage.
                        ResultEvent.Success(trip)
                    } else {
                        ResultEvent.Failure(-999)
                    }
                }
            } ?: run {
                MyMLogger.e("No car present")
                ResultEvent.Failure(-999)
            }
        }

    /**
     * Bridge for callers without coroutines. It uses Default, the same dispatcher as invoke.
     */
    fun invokeSuspend(trip: TripBOMyM): CompletableFuture<ResultEvent<TripBOMyM>> =
        CoroutineScope(Dispatchers.Default).future {
            invoke(trip)
        }
}
