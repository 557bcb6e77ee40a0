/*
 * Returns the stored O2x SOS phone string straight from shared preferences.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetO2xPhoneSOSUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): String = sharedPreferenceRepository.getO2xPhoneSOS()
}
