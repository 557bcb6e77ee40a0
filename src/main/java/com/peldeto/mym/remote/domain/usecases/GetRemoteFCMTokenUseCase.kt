/*
 * Fetches the device FCM token, turning Result.Success into its value and any other Result into
 * null, so callers never see the failure details.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.utils.Result
import com.peldeto.mym.remote.domain.repositories.RemotePushNotificationRepository

class GetRemoteFCMTokenUseCase(private val remotePushNotificationRepository: RemotePushNotificationRepository) {
    suspend operator fun invoke(): String? {
        return when (val result = remotePushNotificationRepository.getDeviceFCMToken()) {
            is Result.Success -> {
                result.value
            }
            else -> null
        }
    }
}
