/*
 * Gives the voyants setting from the shared preference repository, read again on each call.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsVoyantsEnabledUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): Boolean = sharedPreferenceRepository.isVoyantsEnabled()
}
