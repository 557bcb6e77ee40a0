/*
 * Reads and updates notification settings by passing each call to NotificationSettingManager, and
 * posts and cancels system notifications. showNotification first registers the channel, then
 * builds the notification with NotificationCompat. It sets each optional field only when its
 * argument is non-null, replaces the built flags with the caller's, and posts it under a tag and
 * id pair. removeNotification cancels by that same pair.
 */
package com.base.framework.datasources.impl

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.base.data.datasources.NotificationManagerDataSource
import com.base.domain.entities.NotificationSetting
import com.base.utils.NotificationSettingManager
import com.peldeto.mym.utilities.IconBadgeHelper

class NotificationManagerDataSourceImpl(private val notificationSettingManager: NotificationSettingManager, private val context: Context) : NotificationManagerDataSource {

    override suspend fun getNotificationMarketingSettingLists() = notificationSettingManager.getNotificationMarketingSettingLists()

    override suspend fun getRemoteNotificationSettingLists() = notificationSettingManager.getRemoteNotificationSettingLists()

    override suspend fun getNotificationCarSettingLists(allNotification: Boolean) = notificationSettingManager.getNotificationCarSettingLists(allNotification)

    override suspend fun updateNotifications(notificationSetting: NotificationSetting) {
        notificationSettingManager.updateNotifications(notificationSetting)
    }

    /**
     * A null key is turned into an empty string before the lookup, so the manager never receives
     * null.
     */
    override suspend fun notificationIsEnable(key: String?) = notificationSettingManager.notificationIsEnable(key.orEmpty())

    override fun showNotification(notificationId: Int, tag: String?, icon:Int,
                                  channelName:String?, channelDescription: String?, channelId: String,
                                  channelImportance:Int, title: String, description: String,
                                  closeNotificationDelay: Long?, clickPendingIntent: PendingIntent?,
                                  deletePendingIntent: PendingIntent?, `when`: Long?, colorResId:Int, flags:Int) {
        // This runs on every post so the channel exists before notify. On Android, creating a
        // channel whose id already exists only updates its name and description and does not reset
        // the user's importance setting.
        createNotificationChannel(channelName, channelDescription, channelId, channelImportance)

        val notificationManager = NotificationManagerCompat.from(context)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(description)
            .setTicker(description)
            .setOnlyAlertOnce(true)
            .setColor(colorResId)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(description)
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // The timestamp is only shown when the caller supplies one, so without it the notification
        // shows no time.
        if (`when` != null) notificationBuilder.setWhen(`when`).setShowWhen(true)
        // The delay is in milliseconds, after which the system removes the notification by itself.
        if (closeNotificationDelay != null) notificationBuilder.setTimeoutAfter(closeNotificationDelay)
        if (clickPendingIntent != null) notificationBuilder.setContentIntent(clickPendingIntent)
        if (deletePendingIntent != null) notificationBuilder.setDeleteIntent(deletePendingIntent)

        notificationBuilder.setCategory(NotificationCompat.CATEGORY_REMINDER);


        val notification = notificationBuilder.build()
        // The given flags replace the ones set by the builder
        notification.flags = flags

        // Posting again with the same tag and id replaces the existing notification instead of
        // adding a new one. removeNotification needs this exact pair to cancel it.
        notificationManager.notify(tag, notificationId, notification)
        // The badge count goes up on every post, including one that replaces an existing
        // notification. removeNotification does not lower it.
        IconBadgeHelper.increaseBadgeCounter(context);
    }

    /**
     * The importance is expected as a NotificationManager importance level. Channel objects only
     * exist from API 26 on.
     */
    private fun createNotificationChannel(channelName:String?, channelDescription:String?, channelId:String, notificationImportance:Int) {
        val importance = notificationImportance
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDescription
        channel.enableLights(true)
        channel.setShowBadge(true)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * This only cancels the notification and leaves the badge count set by showNotification
     * unchanged.
     */
    override fun removeNotification(tag: String?, notificationID: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(tag, notificationID)
    }
}
