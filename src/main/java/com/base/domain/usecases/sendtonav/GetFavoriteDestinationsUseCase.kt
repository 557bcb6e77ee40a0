/*
 * Loads the favourite send-to-nav destinations for the car returned by getSelectedCarVin,
 * switching to the IO dispatcher so the repository call does not run on the caller's thread.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SendToNavRepository
import com.peldeto.bouser.mym.bo.SendToNavDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFavoriteDestinationsUseCase internal constructor(
    private val sendToNavRepository: SendToNavRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(): List<SendToNavDestination> {
        return withContext(Dispatchers.IO) {
            sendToNavRepository.getFavoriteDestinations(carRepository.getSelectedCarVin())
        }
    }
}
