package com.peldeto.mym.remote.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Whether the charging tips (FAQ) page is offered, as the app settings say.
 */
class IsChargingTipsFaqEnabledUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): Boolean = sharedPreferenceRepository.isChargingTipsFaqEnable()
}
