/*
 * Gives the playlist video setting from the shared preference repository, read again on each call.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsPlayListVideoEnabledUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): Boolean = sharedPreferenceRepository.isPlayListVideoEnabled()
}
