package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PIMSTripNDriveRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for setting the fuel price.
 *
 * @param pimsTripNDriveRepository Repository responsible for managing fuel prices.
 */
class SetFuelPriceUseCase(
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository
) {
    /**
     * Sets the fuel price.
     *
     * @return A [ResultEvent] holding a [Boolean] confirming the operation.
     */
    suspend operator fun invoke(fuelPrice: Float): ResultEvent<Boolean> =
        withContext(Dispatchers.Default) {
            // The repository call runs on the Default dispatcher rather than the caller's thread,
            // and its result is passed back unchanged.
            pimsTripNDriveRepository.setFuelPrice(fuelPrice)
        }
}
