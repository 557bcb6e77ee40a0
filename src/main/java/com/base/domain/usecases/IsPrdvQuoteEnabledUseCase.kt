/*
 * Returns the isPrdvQuoteEnabled flag from shared preferences unchanged, with no logic of its own.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsPrdvQuoteEnabledUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): Boolean = sharedPreferenceRepository.isPrdvQuoteEnabled()
}
