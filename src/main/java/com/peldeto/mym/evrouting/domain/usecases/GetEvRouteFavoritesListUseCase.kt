/*
 * Loads the favourite destinations stored for the selected car's VIN from the EV routing
 * repository, running the lookup on the IO dispatcher.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.CarRepository
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEvRouteFavoritesListUseCase constructor(
    private val evRoutingRepository: EVRoutingRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(): List<SelectedDestination> = withContext(Dispatchers.IO) {
        // The VIN is read inside the IO context, so it reflects the car selected at call time.
        // This code does no empty-VIN check before the lookup.
        evRoutingRepository.getFavoriteDestinations(carRepository.getSelectedCarVin())
    }
}
