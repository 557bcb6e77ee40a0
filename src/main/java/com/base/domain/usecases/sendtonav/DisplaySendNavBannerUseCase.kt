/*
 * Decides whether to show the send-to-nav banner, which needs both the per-car shared-preference
 * flag from isShownDestination and an eligibility other than NOT_ELIGIBLE.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.entities.SendToNavType
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository

class DisplaySendNavBannerUseCase internal constructor(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository,
    private val getSendToNavEligibilityUseCase: GetSendToNavEligibilityUseCase
) {
    operator fun invoke(): Boolean {
        // Because of the &&, the eligibility check only runs when the preference flag is true.
        return sharedPreferenceRepository.isShownDestination(carRepository.getSelectedCarVin()) && getSendToNavEligibilityUseCase.invoke() != SendToNavType.NOT_ELIGIBLE
    }
}
