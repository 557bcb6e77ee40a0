/*
 * Loads one trip, picked by tripId, for the currently selected car, choosing the BTA or the PIMS
 * repository by the result of the BTA check. invokeSuspend exposes the suspend invoke as a
 * CompletableFuture.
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
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetTripDataUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(tripId: Long):ResultEvent<TripBOMyM?>{
        return withContext(Dispatchers.Default){
            // No selected car, or no result from the repository, ends in the failure below
            carRepository.getSelectedCar()?.let { myM ->
                if (isCarUsingBTAUseCase.invoke(myM) == true) {
                    // Only a true from the BTA check lands here; the BTA result is wrapped in
                    // Success, while the PIMS branch returns its ResultEvent unchanged.
                    ResultEvent.Success(btaTripsRepository.getTripData(myM.vin,tripId))
                } else {
                    // Both repositories receive the same VIN and tripId, and the tripId is passed
                    // through without checks.
                    pimsTripNDriveRepository.getTripData(myM.vin,tripId)
                }
            } ?: run {
                MyMLogger.e("No car present")
                // The failure code -999 matches the one GetLatestTripUseCase returns when no car
                // is selected.
                ResultEvent.Failure(-999)
            }
        }

    }

    /**
     * Starts invoke(tripId) in a fresh Default-dispatcher scope and hands back the outcome as a
     * CompletableFuture.
     */
    fun invokeSuspend(tripId: Long): CompletableFuture<ResultEvent<TripBOMyM?>> =
        CoroutineScope(Dispatchers.Default).future { invoke(tripId) }

}
