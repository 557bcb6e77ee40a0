/*
 * Adds or removes a favorite destination for the selected car, running all repository calls on the
 * IO dispatcher. Removal deletes by placeId and does nothing when placeId is null. Adding deletes
 * the entry at index 3 when exactly four are stored, then stamps the selected VIN on the favorite
 * and inserts it.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.CarRepository
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddRemoveFavDestUseCase(
    private val evRoutingRepository: EVRoutingRepository,
    private val carRepository: CarRepository,
) {
    suspend operator fun invoke(isAdd: Boolean, favorite: SelectedDestination) {
        withContext(Dispatchers.IO) {
            val selectedCarVin = carRepository.getSelectedCarVin()
            if (!isAdd)
                favorite.placeId?.let { evRoutingRepository.deleteFavorite(selectedCarVin, it) }
            else {
                val currentFavorites =
                    evRoutingRepository.getFavoriteDestinations(selectedCarVin)
                // When the list is full, drop the fourth entry before adding the new one
                if (currentFavorites.isNotEmpty() && currentFavorites.size == 4) {
                    // Which destination sits at index 3 depends on the order
                    // getFavoriteDestinations returns. If that entry has no placeId, nothing is
                    // deleted before the insert.
                    currentFavorites[3].placeId?.let {
                        evRoutingRepository.deleteFavorite(selectedCarVin, it)
                    }
                }
                // This mutates the caller's object, so the stored favorite belongs to the
                // currently selected car.
                favorite.vin = selectedCarVin
                evRoutingRepository.insertFavorite(favorite)
            }
        }
    }
}
