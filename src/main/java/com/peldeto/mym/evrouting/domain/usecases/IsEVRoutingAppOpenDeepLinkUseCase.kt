/*
 * Reads the EV routing app deep link flag from shared preferences, synchronously, on the calling
 * thread.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsEVRoutingAppOpenDeepLinkUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): Boolean = sharedPreferenceRepository.isEvRoutingAppDeeplink()
}
