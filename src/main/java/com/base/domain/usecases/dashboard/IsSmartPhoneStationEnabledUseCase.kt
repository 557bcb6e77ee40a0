/*
 * Returns the repository's play-enabled preference flag unchanged, as a non-null Boolean.
 */
package com.base.domain.usecases.dashboard

import com.base.domain.repository.SharedPreferenceRepository

class IsSmartPhoneStationEnabledUseCase (private val sharedPreferenceRepository: SharedPreferenceRepository) {

    operator fun invoke(): Boolean {
        return sharedPreferenceRepository.isPlayEnabled()
    }
}
