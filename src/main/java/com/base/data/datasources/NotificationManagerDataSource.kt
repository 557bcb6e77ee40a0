/*
 * Declares suspend loading of notification setting lists and updating of one setting, plus
 * synchronous showing and removal of notifications addressed by tag and numeric ID.
 */
package com.base.data.datasources

import android.app.PendingIntent

import com.base.domain.entities.NotificationSetting

interface NotificationManagerDataSource {
    suspend fun getNotificationMarketingSettingLists(): List<NotificationSetting>
    suspend fun getNotificationCarSettingLists(allNotification: Boolean): List<NotificationSetting>
    suspend fun getRemoteNotificationSettingLists(): List<NotificationSetting>
    suspend fun updateNotifications(notificationSetting: NotificationSetting)
    /**
     * Everything needed to build and post the notification, channel included, comes in as
     * parameters; the nullable ones (tag, channel name and description, close delay, both
     * PendingIntents and when) accept null.
     */
    fun showNotification(
        notificationId: Int,
        tag: String?,
        icon: Int,
        channelName: String?,
        channelDescription: String?,
        channelId: String,
        channelImportance: Int,
        title: String,
        description: String,
        closeNotificationDelay: Long?,
        clickPendingIntent: PendingIntent?,
        deletePendingIntent: PendingIntent?,
        `when`: Long?,
        colorResId: Int,
        flags: Int
    )

    fun removeNotification(tag: String?, notificationID: Int)
    suspend fun notificationIsEnable(key: String?): Boolean
}
