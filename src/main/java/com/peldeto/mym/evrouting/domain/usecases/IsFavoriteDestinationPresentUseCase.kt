/*
 * Checks on the IO dispatcher whether the given destination is stored as a favorite for the
 * selected car. It matches by VIN and place id and returns the stored entry or null.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.CarRepository
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsFavoriteDestinationPresentUseCase(
    private val evRoutingRepository: EVRoutingRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(destination: SelectedDestination): SelectedDestination? = withContext(Dispatchers.IO) {
        // A destination without a place id yields null without querying the repository.
        destination.placeId?.let {
            evRoutingRepository.getFavoriteDestination(
                carRepository.getSelectedCarVin(), it

            )
        }
    }
}
