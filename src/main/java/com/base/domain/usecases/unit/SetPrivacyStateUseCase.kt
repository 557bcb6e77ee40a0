package com.base.domain.usecases.unit

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Keeps the privacy mode the car reported ("none", "geolocationprivate", "fullprivate" or
 * "notavailable").
 */
class SetPrivacyStateUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(privacyState: String) = sharedPreferenceRepository.setPrivacyState(privacyState)
}
