/*
 * Fetches the list of remote notification settings from the notification setting repository, as a
 * suspend use case behind IGetRemoteNotificationSettingsUseCase.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.entities.NotificationSetting
import com.base.domain.repository.NotificationSettingRepository
import com.base.features.remote.usecases.IGetRemoteNotificationSettingsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRemoteNotificationSettingsUseCase(
    private val notificationSettingRepository: NotificationSettingRepository
) : IGetRemoteNotificationSettingsUseCase {
    /**
     * withContext moves the repository call onto the IO dispatcher and suspends the caller until
     * the list comes back.
     */
    override suspend fun invoke(): List<NotificationSetting> = withContext(Dispatchers.IO) {
        return@withContext  notificationSettingRepository.getRemoteNotificationSettingLists()
    }
}
