/*
 * Removes the privacy notification for the selected vehicle. The notification id and the selected
 * VIN are both read fresh on each call.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.NotificationRepository

class RemovePrivacyNotificationUseCase(private val notificationRepository: NotificationRepository, private val getPrivacyNotificationIdUseCase: GetPrivacyNotificationIdUseCase, private val carRepository: CarRepository) {

    operator fun invoke() {
        notificationRepository.removePrivacyNotification(getPrivacyNotificationIdUseCase.invoke(), carRepository.getSelectedCarVin())
    }
}
