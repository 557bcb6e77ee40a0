/*
 * Wraps the app's notification controls. It switches all notifications off or on through the
 * settings manager on the IO dispatcher, opens the system notification settings for the app, and
 * reads whether the system currently allows the app's notifications.
 */
package com.base.domain.usecases

import androidx.core.app.NotificationManagerCompat
import com.base.utils.AppUtils
import com.base.utils.NotificationSettingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GDPRNotificationUseCase(
    private val notificationSettingManager: NotificationSettingManager,
    private val appUtils: AppUtils,
    private val notificationManagerCompat:NotificationManagerCompat
) {
    suspend fun disableAllNotifications() {
        withContext(Dispatchers.IO) {notificationSettingManager.disableAllNotifications()}
    }

    suspend fun enableAllNotifications() {
        withContext(Dispatchers.IO) {notificationSettingManager.enableAllNotifications()}
    }

    fun openAppNotificationSettings() {
        appUtils.openAppNotificationSettings()
    }

    fun isAppNotificationsEnabled():Boolean = notificationManagerCompat.areNotificationsEnabled()

}
