package com.peldeto.mym.remote.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * True the first time the preconditioning screen is opened, false after: the first answer true also
 * records that the screen has been seen.
 */
class IsFirstUseOfPrecondUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): Boolean {
        val firstTime = sharedPreferenceRepository.isFirstTimePrecond()
        if (firstTime) sharedPreferenceRepository.setFirstTimePrecond(false)
        return firstTime
    }
}
