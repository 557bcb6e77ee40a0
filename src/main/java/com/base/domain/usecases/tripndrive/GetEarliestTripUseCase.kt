/*
 * Returns the earliest trip of the currently selected car. It takes the trip from one of two
 * repositories, depending on whether IsCarUsingBTAUseCase reports that car as using BTA. When no
 * car is selected, it logs an error and returns a failure.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEarliestTripUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke(): ResultEvent<TripBOMyM?> = withContext(Dispatchers.Default) {
        carRepository.getSelectedCar()?.run {
            // The non-BTA path returns the repository's ResultEvent unchanged. The BTA path wraps
            // the trip in Success even when it is null.
            if (!isCarUsingBTAUseCase(this)) {
                pimsTripNDriveRepository.getEarliestTrip()
            } else {
                ResultEvent.Success(btaTripsRepository.getEarliestTrip(this.vin))
            }
        } ?: run {
            MyMLogger.e("No car present")

            // -999 is the only failure code this method creates itself.
            ResultEvent.Failure(-999)
        }
    }
}
