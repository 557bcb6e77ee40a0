/*
 * Suspending invokable contract that returns a list of NotificationSetting entries.
 */
package com.base.features.remote.usecases

import com.base.domain.entities.NotificationSetting

interface IGetRemoteNotificationSettingsUseCase {
    suspend operator fun invoke(): List<NotificationSetting>
}
