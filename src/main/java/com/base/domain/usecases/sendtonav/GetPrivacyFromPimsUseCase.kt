/*
 * Fetches the privacy value as a ResultEvent<String> from PimsRepository for the car returned by
 * getSelectedCarVin. It stays on the caller's dispatcher.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PimsRepository

class GetPrivacyFromPimsUseCase internal constructor(
    private val carRepository: CarRepository,
    private val pimsRepository: PimsRepository
) {
    suspend operator fun invoke(): ResultEvent<String> {
        return pimsRepository.getPrivacy(carRepository.getSelectedCarVin())
    }
}
