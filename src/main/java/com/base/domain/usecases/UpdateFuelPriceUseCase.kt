/*
 * Fills in a missing fuel price on the selected car's trips, using the price per liter set on that
 * car. It loads the car's trips, changes in place each trip whose price is zero or below, and
 * sends the changed trips back one at a time. A failure while listing trips stops the run. A
 * failure on one trip update is logged and the loop moves on.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateFuelPriceUseCase(private val carRepository: CarRepository, private val pimsTripNDriveRepository: PIMSTripNDriveRepository) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            // If no car is selected, nothing happens.
            carRepository.getSelectedCarMMX()?.let { userCarMMX ->
                //If no price in the current settings, stop the update process
                if(!(userCarMMX.pricePerLiter > 0f)) {
                    // The negated test also stops the run for a NaN price, not only for zero or
                    // negative ones.
                    return@withContext
                }
                
                when (val trips = pimsTripNDriveRepository.listTrips(userCarMMX.vin, null)) {
                    is ResultEvent.Success -> {
                        val tripsToUpdate = mutableListOf<TripBOMyM>()
                        for(trip in trips.value) {
                            //Update price per liter if trip price per liter is equal or lower than zero
                            if(trip.pricePerLiter <= 0f) {
                                // This changes the fetched trip object itself, so the list sent
                                // for update holds the same instances.
                                trip.pricePerLiter = userCarMMX.pricePerLiter
                                tripsToUpdate.add(trip)
                            }
                        }

                        // If the list is empty, updateTrips makes no repository calls.
                        updateTrips(tripsToUpdate)
                    }
                    is ResultEvent.Failure -> {
                        MyMLogger.e(LogCategory.PIMS, "Pims listTrips error: ${trips.errorCode}:${trips.errorLabel}")
                    }
                }
            }
        }

    }

    private suspend fun updateTrips(tripsToUpdate: List<TripBOMyM>) {
        for(tripToUpdate in tripsToUpdate) {
            // Updates run one after another, and each result is only logged.
            val updateResult = pimsTripNDriveRepository.updateTrip(tripToUpdate)
            if (updateResult is ResultEvent.Success) {
                MyMLogger.i("Trip Updated: ${updateResult.value.idTrip}")
            } else if (updateResult is ResultEvent.Failure) {
                MyMLogger.e("Pims updateTrip error: ${updateResult.errorCode}:${updateResult.errorLabel}")
            }
        }
    }

}
