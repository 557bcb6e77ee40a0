package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Whether the car documentation (owner manual) is offered: switched on with a link in the
 * settings.
 */
class IsVehicleDocumentationShownUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): Boolean =
        sharedPreferenceRepository.isOwnerManualEnabled() == true && !sharedPreferenceRepository.getOwnerManualUrl().isNullOrEmpty()
}
