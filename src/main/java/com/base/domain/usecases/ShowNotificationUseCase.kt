/*
 * Hands a NotificationData to the notification repository, which shows it; this use case adds no
 * check or change of its own.
 */
package com.base.domain.usecases

import com.base.domain.entities.NotificationData
import com.base.domain.repository.NotificationRepository

class ShowNotificationUseCase(private val notificationRepository: NotificationRepository) {
    operator fun invoke(notificationData: NotificationData) = notificationRepository.showNotification(notificationData)
}
