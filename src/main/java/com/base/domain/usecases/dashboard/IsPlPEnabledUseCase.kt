/*
 * Passes through the PLP flag stored in the shared preference repository, including a possibly
 * null result.
 */
package com.base.domain.usecases.dashboard

import com.base.domain.repository.SharedPreferenceRepository

class IsPlPEnabledUseCase (private val sharedPreferenceRepository: SharedPreferenceRepository) {

    operator fun invoke(): Boolean? {
        return sharedPreferenceRepository.isPLPEnabled()
    }
}
