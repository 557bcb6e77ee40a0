/*
 * Reads the stored flag that UpdateChargeLocatorOnBoardingStatusUseCase sets to true once the
 * introduction is shown.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsChargeLocatorOnBoardingAlreadyDisplayedUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): Boolean = sharedPreferenceRepository.isChargeLocatorOnBoardingAlreadyDisplayed()
}
