package com.peldeto.mym.remote.domain.usecases

import com.base.domain.repository.NotificationRepository

/**
 * Creates the notification channels the remote notifications are posted to.
 */
class CreateRemoteNotificationChannelsUseCase(
    private val notificationRepository: NotificationRepository
) {
    operator fun invoke() = notificationRepository.createRemoteNotificationChannels()
}
