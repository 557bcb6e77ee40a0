/*
 * Forwards a possibly null VIN to the privacy lookup and returns its result event unchanged.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PimsRepository

class CheckPrivacyUseCase(private val pimsRepository: PimsRepository) {
    suspend operator fun invoke(vin: String?): ResultEvent<String> {
        return pimsRepository.getPrivacy(vin)
    }
}
