/*
 * Has NotificationRepository create the default notification channel and gives back whatever that
 * call returns.
 */
package com.base.domain.usecases

import com.base.domain.repository.NotificationRepository

class CreateDefaultNotificationChannelUseCase(private val notificationRepository: NotificationRepository) {
    operator fun invoke() = notificationRepository.createDefaultNotificationChannel()
}
