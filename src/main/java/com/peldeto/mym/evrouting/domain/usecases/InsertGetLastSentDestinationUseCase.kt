/*
 * Runs on the IO dispatcher and either replaces the saved destination for the selected car or
 * reads it back, keyed by the VIN from the car repository.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.CarRepository
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertGetLastSentDestinationUseCase(
    private val evRoutingRepository: EVRoutingRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(
        getLastSentDest: Boolean = false,
        insertDest: SelectedDestination? = null
    ): SelectedDestination? = withContext(Dispatchers.IO) {
        val vin = carRepository.getSelectedCarVin()
        // An insert wins over a read. When insertDest is given, that car's saved destinations are
        // cleared first and the VIN is stamped onto the object. It then returns null even if
        // getLastSentDest is also true; with neither argument set, the result is null.
        if (insertDest != null) {
            evRoutingRepository.clearSavedDestinations(carRepository.getSelectedCarVin())
            insertDest.vin = vin
            evRoutingRepository.insertDestination(insertDest)
            return@withContext null
        }
        if (getLastSentDest) {
            return@withContext evRoutingRepository.getLastSavedDestination(vin)
        }
        return@withContext null
    }

}
