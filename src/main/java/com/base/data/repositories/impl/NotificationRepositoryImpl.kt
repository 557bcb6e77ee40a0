/*
 * Forwards notification display, channel creation and per-car notification removal to
 * NotificationDataSource, holding no state itself.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.NotificationDataSource
import com.base.domain.entities.NotificationData
import com.base.domain.repository.NotificationRepository

/**
 * Implementation of NotificationRepository
 * 
 * Delegates to NotificationDataSource.
 */
class NotificationRepositoryImpl(
    private val notificationDataSource: NotificationDataSource
) : NotificationRepository {
    
    override fun showNotification(notificationData: NotificationData) {
        notificationDataSource.showNotification(notificationData)
    }

    /**
     * Remote and default channels are created by two separate calls, each forwarded on its own.
     */
    override fun createRemoteNotificationChannels() {
        notificationDataSource.createRemoteNotificationChannels()
    }

    override fun createDefaultNotificationChannel() {
        notificationDataSource.createDefaultNotificationChannel()
    }

    /**
     * Removal is keyed by both notificationID and vin, passed on unchanged.
     */
    override fun removePrivacyNotification(notificationID: Int, vin: String) {
        notificationDataSource.removePrivacyNotification(notificationID, vin)
    }
}
