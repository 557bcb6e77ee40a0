/*
 * Returns the Rlev push notification flag from the shared preference repository unchanged.
 */
package com.base.domain.usecases.remote

import com.base.domain.repository.SharedPreferenceRepository

class GetRlevPushNotificationFlagUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
) {
    operator fun invoke(): Boolean {
        return sharedPreferenceRepository.isRlevPushNotifEnabled()
    }
}
