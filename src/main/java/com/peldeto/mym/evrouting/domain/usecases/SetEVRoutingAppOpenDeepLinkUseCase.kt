/*
 * Writes the EV routing app deep link flag to shared preferences, which
 * IsEVRoutingAppOpenDeepLinkUseCase reads back.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class SetEVRoutingAppOpenDeepLinkUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(isSet: Boolean) = sharedPreferenceRepository.setEvRoutingAppDeeplink(isSet)
}
