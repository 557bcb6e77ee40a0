/*
 * Deletes either one trip or every trip of the currently selected car, sending the request to the
 * BTA trip store or the PIMS store depending on what IsCarUsingBTAUseCase reports for that car.
 * The invoke entry point resolves the car, picks the backend, then delegates to deleteAllTrips or
 * deleteTrip on Dispatchers.Default. Problems found before any deletion are returned as
 * ResultEvent.Failure(-999).
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteTripUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository,
) {

    suspend operator fun invoke(
        tripId: Long = 0L,
        deleteAllTrips: Boolean = false
    ): ResultEvent<Boolean> = withContext(Dispatchers.Default) {

        // With no selected car nothing is deleted and the call fails with -999.
        val car = carRepository.getSelectedCar() ?: run {
            MyMLogger.e("No car present")
            return@withContext ResultEvent.Failure(-999)
        }

        val isCarUsingBTA = isCarUsingBTAUseCase.invoke(car)


        // deleteAllTrips takes precedence over tripId, so invoke(tripId = 5, deleteAllTrips =
        // true) clears all trips. With deleteAllTrips false, a tripId of zero or less (including
        // the default 0) fails with -999.
        return@withContext if (deleteAllTrips) {
            deleteAllTrips(isCarUsingBTA, car.vin)
        } else if (tripId > 0) {
            deleteTrip(
                isCarUsingBta = isCarUsingBTA,
                tripId = tripId,
                vin = car.vin
            )
        } else {
            MyMLogger.e("trip id is invalid - $tripId")
            return@withContext ResultEvent.Failure(-999)
        }

    }

    private suspend fun deleteAllTrips(isCarUsingBTA: Boolean, vin: String): ResultEvent<Boolean> {

        return if (isCarUsingBTA) {
            val deleteCount = btaTripsRepository.deleteAllTrips(vin = vin)
            MyMLogger.i("BTA all trips deleted count - $deleteCount")
            // Success(false) means the BTA store reported zero rows deleted, not an error.
            ResultEvent.Success(deleteCount > 0)
        } else {

            // The PIMS path lists the trips first and then deletes them by their ids.
            val tripFetchEvent = pimsTripNDriveRepository.listTrips(vin, null)
            when (tripFetchEvent) {
                is ResultEvent.Success -> {
                    val trips = tripFetchEvent.value
                    // An empty list is reported as Success(false), matching the BTA zero-count
                    // case.
                    if (trips.isEmpty()) {
                        MyMLogger.e("Trip list fetched from pims is empty")
                        return ResultEvent.Success(false)
                    }

                    val tripIds = trips.map { it.idTrip }
                    // The ResultEvent from deleteTripList is returned unchanged as the result of
                    // this branch.
                    pimsTripNDriveRepository.deleteTripList(
                        vin = vin,
                        tripIdList = tripIds
                    )
                }

                is ResultEvent.Failure -> {
                    MyMLogger.e("Error in fetching trips ${tripFetchEvent.errorCode} - ${tripFetchEvent.errorLabel}")
                    // A listing failure is passed through with the repository's own error code and
                    // label.
                    return ResultEvent.Failure(
                        tripFetchEvent.errorCode,
                        tripFetchEvent.errorLabel
                    )
                }
            }
        }
    }

    private suspend fun deleteTrip(
        isCarUsingBta: Boolean,
        tripId: Long,
        vin: String
    ): ResultEvent<Boolean> {
        // PIMS returns its own ResultEvent directly, while BTA returns a count that becomes true
        // only when it is above zero.
        return if (!isCarUsingBta) {
            pimsTripNDriveRepository.deleteTrip(
                vin = vin,
                tripId = tripId
            )
        } else {
            val deleteCount = btaTripsRepository.deleteTrip(vin = vin, tripId = tripId)
            MyMLogger.i("BTA trip deleted count - $deleteCount")
            return ResultEvent.Success(deleteCount > 0)
        }
    }
}
