/*
 * Declares notification settings access and display. Suspend calls list car, remote and marketing
 * settings, update one setting and check whether a key is enabled. Synchronous calls check whether
 * a service is active and send the MyM opt-in state to Salesforce. showNotification takes every
 * channel and display detail directly rather than a NotificationData object.
 */
package com.base.domain.repository

import android.app.PendingIntent
import com.base.domain.entities.NotificationSetting

interface NotificationSettingRepository {

    /**
     * Notification settings
     */
    suspend fun getNotificationCarSettingLists(allNotification: Boolean): List<NotificationSetting>
    suspend fun getRemoteNotificationSettingLists(): List<NotificationSetting>
    suspend fun updateNotifications(notificationSetting: NotificationSetting)
    suspend fun notifsMarketingList(): List<NotificationSetting>

    /**
     * Notification enable / Disable
     */
    suspend fun notificationIsEnable(key: String?): Boolean
    /**
     * Synchronous, unlike notificationIsEnable, and takes a non-null service name.
     */
    fun isServiceActive(service: String): Boolean
    fun sendMyMOptINSalesForce(notificationIsEnable: Boolean)

    /**
     * Nullable tag, close delay, pending intents and when mean each of these can be left out,
     * while the channel id, name, description and importance are always required, so the channel
     * can be set up with the notification.
     */
    fun showNotification(notificationId: Int,
                         tag: String?,
                         icon: Int,
                         channelName: String,
                         channelDescription: String,
                         channelId: String,
                         channelImportance: Int,
                         title: String,
                         description: String,
                         closeNotificationDelay: Long?,
                         clickPendingIntent: PendingIntent?,
                         deletePendingIntent: PendingIntent?,
                         `when`: Long?,
                         colorResId: Int,
                         flags: Int)
}
