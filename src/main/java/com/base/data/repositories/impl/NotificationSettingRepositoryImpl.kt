/*
 * Serves notification settings to the domain by combining two collaborators. Service activity
 * checks go to UserRepository, while setting lists, updates, enablement checks and display go to
 * NotificationManagerDataSource. Each method returns what its collaborator gives, except
 * sendMyMOptINSalesForce, whose isOn argument is ignored.
 */
package com.base.data.repositories.impl

import android.app.PendingIntent
import com.base.data.datasources.NotificationManagerDataSource
import com.base.domain.entities.NotificationSetting
import com.base.domain.repository.NotificationSettingRepository
import com.base.domain.repository.UserRepository

/**
 * Implementation of NotificationSettingRepository
 * 
 * Combines NotificationManagerDataSource and UserRepository
 */
class NotificationSettingRepositoryImpl(
    private val notificationManagerDataSource: NotificationManagerDataSource,
    private val userRepository: UserRepository
) : NotificationSettingRepository {
    
    /**
     * This is the only method that uses userRepository; the service string is passed on as given.
     */
    override fun isServiceActive(service: String): Boolean {
        return userRepository.isServiceActive(service)
    }
    
    /**
     * Calls getNotificationMarketingSettingLists, whose name differs from this method's.
     */
    override suspend fun notifsMarketingList(): List<NotificationSetting> {
        return notificationManagerDataSource.getNotificationMarketingSettingLists()
    }
    
    override suspend fun getRemoteNotificationSettingLists(): List<NotificationSetting> {
        return notificationManagerDataSource.getRemoteNotificationSettingLists()
    }
    
    /**
     * allNotification is passed through unchanged to select the car setting list.
     */
    override suspend fun getNotificationCarSettingLists(
        allNotification: Boolean
    ): List<NotificationSetting> {
        return notificationManagerDataSource.getNotificationCarSettingLists(allNotification)
    }
    
    override suspend fun updateNotifications(notificationSetting: NotificationSetting) {
        notificationManagerDataSource.updateNotifications(notificationSetting)
    }
    
    /**
     * All fifteen parameters are forwarded positionally in the same order; several share a type,
     * such as the channel strings and the Int values, so reordering either signature would still
     * compile yet silently swap values.
     */
    override fun showNotification(
        notificationId: Int,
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
        flags: Int
    ) {
        // `when` needs backticks because it is a Kotlin keyword; nullable values such as tag,
        // closeNotificationDelay and both pending intents are passed on unchanged.
        notificationManagerDataSource.showNotification(
            notificationId, tag, icon, channelName, channelDescription,
            channelId, channelImportance, title, description, closeNotificationDelay,
            clickPendingIntent, deletePendingIntent, `when`, colorResId, flags
        )
    }
    
    /**
     * key is nullable and forwarded as is, so the data source decides the answer for a null key.
     */
    override suspend fun notificationIsEnable(key: String?): Boolean {
        return notificationManagerDataSource.notificationIsEnable(key)
    }
    
    /**
     * Every isOn value is accepted and dropped, so callers get neither an error nor an effect.
     */
    override fun sendMyMOptINSalesForce(isOn: Boolean) {
        // Intentionally does nothing
    }
}
