package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Whether the car documentation card is offered: one of the entries of the documentation screen
 * is switched on in the settings (the owner manual with its link, the dashboard lights, the
 * tutorial videos or ScanMyCar).
 */
class IsVehicleDocumentationShownUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): Boolean =
        sharedPreferenceRepository.isOwnerManualEnabled() == true && !sharedPreferenceRepository.getOwnerManualUrl().isNullOrEmpty() ||
            sharedPreferenceRepository.isVoyantsEnabled() || sharedPreferenceRepository.isPlayListVideoEnabled() ||
            sharedPreferenceRepository.isScanMyCarEnable()
}
