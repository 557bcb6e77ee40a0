/*
 * Deletes either one trip or every trip of the currently selected car, choosing the BTA or the
 * PIMS repository by whether that car uses BTA. invoke looks up the selected car and its VIN on
 * the Default dispatcher, picks the mode, then delegates to deleteTrip or deleteAllTrips. BTA
 * paths turn a deleted-row count into Success(true/false). PIMS paths pass the repository's
 * ResultEvent through.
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

class DeleteTripsUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository,

    ) {
    /**
     * isDeleteAllTrips wins over tripId, so invoke(5, true) deletes all trips and ignores 5; with
     * both defaults the call ends in the invalid-id failure.
     */
    suspend operator fun invoke(tripId: Long = 0,isDeleteAllTrips : Boolean = false): ResultEvent<Boolean> =
        withContext(Dispatchers.Default){
            val selectedCar = carRepository.getSelectedCar()
            // Without a selected car there is no VIN, so it fails with -999 before the BTA check
            // runs.
            if(selectedCar == null) {
                MyMLogger.e("No car present")
                return@withContext ResultEvent.Failure(errorCode = -999)
            }
            val isBTACar = isCarUsingBTAUseCase(selectedCar)
            val vin = selectedCar.vin
            if(isDeleteAllTrips){
                deleteAllTrips(isBTACar,vin)
            }else if (tripId > 0){
                deleteTrip(isBTACar,tripId,vin)
            }else {
                MyMLogger.e("trip id is invalid - $tripId")
                ResultEvent.Failure(errorCode = -999)
            }
        }

    private suspend fun deleteTrip(
        isBTACar: Boolean,
        tripId: Long,
        vin: String
    ): ResultEvent<Boolean> {
        // For non-BTA cars the PIMS ResultEvent is returned unchanged, failures included.
        if (!isBTACar) {
            return pimsTripNDriveRepository.deleteTrip(vin, tripId)
        }

        val deletedTripCount = btaTripsRepository.deleteTrip(vin, tripId)
        MyMLogger.i("BTA trip deleted count - $deletedTripCount")

        // A count of 0 means no trip matched and yields Success(false), not a Failure.
        return ResultEvent.Success(deletedTripCount > 0)
    }

    private suspend fun deleteAllTrips(
        isBTACar: Boolean,
        vin: String
    ): ResultEvent<Boolean> {
        if (isBTACar) {
            val deletedTripCount = btaTripsRepository.deleteAllTrips(vin)
            MyMLogger.i("BTA all trips deleted count - $deletedTripCount")
            return ResultEvent.Success(deletedTripCount > 0)
        }

        // PIMS has no bulk delete: fetch every trip and delete them by id
        val tripResultEvent = pimsTripNDriveRepository.listTrips(
            vin, null
        )
        return when (tripResultEvent) {
            is ResultEvent.Success -> {
                val tripList = tripResultEvent.value
                // An empty list returns Success(false) without calling deleteTripList.
                if (tripList.isEmpty()) {
                    MyMLogger.e("Trip list fetched from pims is empty")
                    ResultEvent.Success(false)
                }else {
                    val tripIds = tripList.map{it.idTrip}
                    pimsTripNDriveRepository.deleteTripList(vin, tripIds)

                }
            }

            is ResultEvent.Failure -> {
                MyMLogger.e("Error in fetching trips ${tripResultEvent.errorCode} - ${tripResultEvent.errorLabel}")
                // The failure is rebuilt with the fetch's own code and label.
                ResultEvent.Failure(
                    tripResultEvent.errorCode, tripResultEvent.errorLabel
                )
            }
        }
    }
}
