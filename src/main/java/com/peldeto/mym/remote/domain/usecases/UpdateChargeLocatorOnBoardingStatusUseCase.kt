package com.peldeto.mym.remote.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Records that the charge locator introduction has been shown, so it is not shown again.
 */
class UpdateChargeLocatorOnBoardingStatusUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke() = sharedPreferenceRepository.setChargeLocatorOnBoardingAlreadyDisplayed(true)
}
