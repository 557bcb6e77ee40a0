/*
 * Declares synchronous notification operations: channel creation, showing from NotificationData,
 * and removal by ID plus VIN.
 */
package com.base.data.datasources

import com.base.domain.entities.NotificationData

interface NotificationDataSource {

    fun createDefaultNotificationChannel()

    fun createRemoteNotificationChannels()

    fun removePrivacyNotification(notificationID: Int, vin: String)

    fun showNotification(notificationData: NotificationData)
}
