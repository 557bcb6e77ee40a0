/*
 * Deletes a send-to-nav destination by id for the car returned by getSelectedCarVin, running the
 * repository call on the IO dispatcher and returning the repository's Int result unchanged.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SendToNavRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDestinationUseCase internal constructor(
    private val sendToNavRepository: SendToNavRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(id: Int): Int {
        return withContext(Dispatchers.IO) {
            sendToNavRepository.deleteDestination(id, carRepository.getSelectedCarVin())
        }
    }
}
