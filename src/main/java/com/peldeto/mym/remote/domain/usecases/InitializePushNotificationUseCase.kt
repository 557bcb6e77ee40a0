/*
 * Forwards to the push notification repository's initialize call and returns whatever that call
 * returns.
 */
package com.peldeto.mym.remote.domain.usecases

import com.peldeto.mym.remote.domain.repositories.RemotePushNotificationRepository

class InitializePushNotificationUseCase(
    private val remotePushNotificationRepository: RemotePushNotificationRepository
) {
    operator fun invoke() = remotePushNotificationRepository.initialize()

}
