package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Whether the Only You loyalty program is offered in the user's country.
 */
class IsOnlyYouEnabledUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): Boolean = sharedPreferenceRepository.isOnlyYouEnabled()
}
