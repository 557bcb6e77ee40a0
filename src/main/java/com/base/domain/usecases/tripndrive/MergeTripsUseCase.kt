/*
 * Merges a list of trips into a single trip for the selected car through the PIMS repository.
 * Merging is supported only for cars that do not use BTA. A BTA car and a missing car both yield
 * Failure(ERROR_UNEXPECTED), and only the missing-car case is logged.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.framework.network.AbstractErrorEvent
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MergeTripsUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke(selectedTripsList: List<TripBOMyM>): ResultEvent<TripBOMyM> =
        withContext(Dispatchers.Default) {
            carRepository.getSelectedCar()?.let {
                // The if expression itself is the return value, and for BTA cars no repository is
                // called at all.
                return@withContext if (isCarUsingBTAUseCase(it)) {
                    ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
                } else {
                    pimsTripNDriveRepository.mergeTrips(it.vin, selectedTripsList)
                }
            } ?: run {
                MyMLogger.e("No car present")
                return@withContext ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
            }
        }
}
