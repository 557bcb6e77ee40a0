/*
 * Reads the log incident URL from shared preferences; the result may be null.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetIncidentUrlUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): String?{
        return sharedPreferenceRepository.getLogIncidentURL()
    }
}
