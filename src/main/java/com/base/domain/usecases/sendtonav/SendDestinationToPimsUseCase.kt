/*
 * Forwards a destination to the PIMS repository for the currently selected car and returns the
 * repository's ResultEvent unchanged.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PimsRepository

class SendDestinationToPimsUseCase(
    private val carRepository: CarRepository,
    private val pimsRepository: PimsRepository
) {
    /**
     * The VIN is read on each call, and preserve is passed through without interpretation.
     */
    suspend operator fun invoke(
        latitude: Double,
        longitude: Double,
        address: String,
        preserve: Boolean
    ): ResultEvent<String> =
        pimsRepository.sendDestination(
            vin = carRepository.getSelectedCarVin(),
            latitude = latitude,
            longitude = longitude,
            address = address,
            preserve = preserve
        )
}
