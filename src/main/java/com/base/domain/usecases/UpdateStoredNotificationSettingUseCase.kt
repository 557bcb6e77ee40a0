/*
 * Passes a notification setting to its repository on the IO dispatcher, so the caller's thread is
 * not used for the storage work.
 */
package com.base.domain.usecases

import com.base.domain.entities.NotificationSetting
import com.base.domain.repository.NotificationSettingRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateStoredNotificationSettingUseCase(private val notificationSettingRepository: NotificationSettingRepository) {

    suspend operator fun invoke(notificationSetting: NotificationSetting) {
        withContext(Dispatchers.IO) {
            notificationSettingRepository.updateNotifications(notificationSetting)
        }
    }

}
