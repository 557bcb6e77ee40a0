/*
 * Declares showing a notification from NotificationData, removing a privacy notification by id and
 * VIN, and creating the default and remote notification channels.
 */
package com.base.domain.repository

import com.base.domain.entities.NotificationData

interface NotificationRepository {

    /**
     * Notification channel
     */
    fun showNotification(notificationData: NotificationData)
    fun removePrivacyNotification(notificationId: Int, vin: String)
    fun createDefaultNotificationChannel()
    fun createRemoteNotificationChannels()
}
