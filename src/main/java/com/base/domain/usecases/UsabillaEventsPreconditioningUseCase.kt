package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * The Usabilla event that opens the feedback form after a preconditioning, null when the
 * campaign has none.
 */
class UsabillaEventsPreconditioningUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): String? = sharedPreferenceRepository.getUsabillaEventsPreconditioning()
}
