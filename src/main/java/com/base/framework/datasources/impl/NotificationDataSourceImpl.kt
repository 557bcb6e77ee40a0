/*
 * Posts local notifications and registers notification channels with Android's notification
 * services. showNotification turns a NotificationData into a NotificationCompat notification on
 * the channel it names and picks the activity opened on tap. It then replaces any notification
 * with the same tag and id and raises the launcher badge counter. The channel methods register
 * channels through createNotificationChannel. On Android 8 and later, a notification posted to a
 * channel id that was never created is not shown, so channel creation must come before
 * showNotification uses those ids.
 */
package com.base.framework.datasources.impl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.base.data.datasources.NotificationDataSource
import com.base.domain.entities.NotificationChannelData
import com.base.domain.entities.NotificationChannelGroupData
import com.base.domain.entities.NotificationData
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.utilities.IconBadgeHelper
import com.peldeto.mym.utilities.LocalNotificationHelper

class NotificationDataSourceImpl(
    private val context: Context
) : NotificationDataSource {

    override fun showNotification(notificationData: NotificationData) {
        val notificationManager = NotificationManagerCompat.from(context)
        // The channelId must match a channel created by the methods below, such as
        // "default_channel" or one of the remote charge channels.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(
            context,
            notificationData.channelId
        )
            .setSmallIcon(R.drawable.icon_notification_launcher)
            .setContentTitle(notificationData.title)
            .setContentText(notificationData.description)
            .setTicker(notificationData.description)
            .setOnlyAlertOnce(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(notificationData.title)
                    .bigText(notificationData.description)
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        //Setup colors and other params from the input data
        notificationData.colorResId?.let {
            // colorResId is a color resource id, turned into a color int for the current theme.
            builder.setColor(ContextCompat.getColor(context, it))
        }
        notificationData.showWhen?.let {
            // showWhen is a timestamp in milliseconds, and setShowWhen(true) makes it visible.
            builder.setWhen(it).setShowWhen(true)
        }
        notificationData.closeNotificationDelay?.let {
            // The system cancels the notification by itself once this many milliseconds have
            // passed.
            builder.setTimeoutAfter(it)
        }


        // Content intent opened when the notification is clicked
        notificationData.onClickDestination?.let {
            // The app's pushes name the main screen by its class name.
            if (it == "MainTabActivity" || it == MainTabActivity::class.java.name) {
                setupMainTabActivity(builder)
            } else {
                // Any other destination is parsed as a URI and opened with ACTION_VIEW, so
                // whichever installed app handles that URI receives the tap.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                // With request code 0 and FLAG_UPDATE_CURRENT, equal intents share one
                // PendingIntent that later calls update. Android 12 and later require an explicit
                // mutability flag such as FLAG_IMMUTABLE.
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
        }
        // The delete intent is read but not applied to the builder
        notificationData.deletePendingIntent
        builder.setCategory(Notification.CATEGORY_REMINDER)

        // Build the notification
        val notification: Notification = builder.build()
        // This assignment replaces every flag the builder set. A null flags value leaves
        // FLAG_AUTO_CANCEL alone, which dismisses the notification when it is tapped.
        notification.flags = notificationData.flags ?: Notification.FLAG_AUTO_CANCEL

        //Cancel the previous notification with the same Id to be sure that a new one  will appears
        notificationManager.cancel(notificationData.tag, notificationData.notificationId)
        // The tag and id pair identifies the notification, so posting again with the same pair
        // updates it instead of adding a second one.
        notificationManager.notify(notificationData.tag, notificationData.notificationId, notification)
        // The badge counter goes up on every call, including when an existing notification was
        // replaced.
        IconBadgeHelper.increaseBadgeCounter(context)
    }

    private fun setupMainTabActivity(builder: NotificationCompat.Builder) {
        // An explicit intent with no extras or flags that opens MainTabActivity; request code 0
        // makes every such tap share one PendingIntent.
        val intent = Intent(context, MainTabActivity::class.java)
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }


    /**
     * Create Notification Channel Group and Channel for remote notifications
     * @see createRemoteNotificationChannelGroup
     * @see createRemoteChargeFinishedNotificationChannel
     * @see createRemoteInterruptedChargeNotificationChannel
     */
    override fun createRemoteNotificationChannels() {
        createRemoteNotificationChannelGroup()
        createRemoteChargeFinishedNotificationChannel()
        createRemoteInterruptedChargeNotificationChannel()
    }

    /**
     * Create the default notification channel
     */
    override fun createDefaultNotificationChannel() {
        val name = context.getString(R.string.Common_Notifications)
        // No description is given, so lights and the badge keep the channel defaults rather than
        // being enabled in createNotificationChannel.
        createNotificationChannel(NotificationChannelData(name, channelId = "default_channel"))
    }

    private fun createRemoteNotificationChannelGroup() {
        // The group id is the constant that both remote charge channels give as their
        // channelGroupID.
        val name = context.getString(R.string.LEV_ServiceName)
        val channelGroupData = NotificationChannelGroupData(
            channelGroupName = name,
            channelGroupId = "REMOTE_NOTIFICATION_CHANNEL_GROUP"
        )
        createNotificationChannelGroup(channelGroupData)
    }


    private fun createRemoteChargeFinishedNotificationChannel() {
        val name = context.getString(R.string.LEV_Notification_End_Charge)
        // Channel ids stay fixed once created; creating the same id again only updates its name
        // and description, and the user's settings are kept.
        val channelData = NotificationChannelData(
            channelId = "CHARGE_FINISHED_NOTIFICATION_CHANNEL",
            channelName = name,
            channelGroupID = "REMOTE_NOTIFICATION_CHANNEL_GROUP"
        )
        createNotificationChannel(channelData)
    }

    private fun createRemoteInterruptedChargeNotificationChannel() {
        val name = context.getString(R.string.LEV_Notification_Charge_Interruption)
        val channelData = NotificationChannelData(
            channelId = "INTERRUPTED_CHARGE_NOTIFICATION_CHANNEL",
            channelName = name,
            channelGroupID = "REMOTE_NOTIFICATION_CHANNEL_GROUP"
        )
        createNotificationChannel(channelData)
    }

    /**
     * Create new notification channel group
     * @param notificationChannelGroupData The notification channel group data to create.
     *  - @see NotificationChannelGroupData
     */
    private fun createNotificationChannelGroup(notificationChannelGroupData: NotificationChannelGroupData) {
        val notificationGroup = NotificationChannelGroup(
            notificationChannelGroupData.channelGroupId,
            notificationChannelGroupData.channelGroupName
        )
        // The description may be null, which leaves the group without one.
        notificationGroup.description = notificationChannelGroupData.channelGroupDescription
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
        // Creating a group whose id already exists updates that group instead of adding a new one.
        notificationManager.createNotificationChannelGroup(notificationGroup)
    }

    /**
     * Create new notification channel
     * @param notificationChannelData The notification channel data to create.
     *  - @see NotificationChannelData
     */
    private fun createNotificationChannel(notificationChannelData: NotificationChannelData) {
        // When no importance is given, the channel uses IMPORTANCE_DEFAULT.
        val notificationChannel = NotificationChannel(
            notificationChannelData.channelId,
            notificationChannelData.channelName,
            notificationChannelData.importance ?: NotificationManager.IMPORTANCE_DEFAULT
        )
        // Lights and the badge are turned on only for channels that have a description.
        notificationChannelData.channelDescription?.let {
            notificationChannel.description = it
            notificationChannel.enableLights(true)
            notificationChannel.setShowBadge(true)
        }
        notificationChannelData.channelGroupID?.let {
            notificationChannel.group = it
        }
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Deletes a notification channel.
     * [channelID] id of the channel to delete
     */
    private fun deleteNotificationChannel(channelID: String) {
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
        notificationManager.deleteNotificationChannel(channelID)
    }

    override fun removePrivacyNotification(notificationID: Int, vin: String) {
        // Ids of zero or below are ignored; otherwise the notification is removed by VIN and id
        // through LocalNotificationHelper.
        if (notificationID > 0) {
            LocalNotificationHelper.removeNotification(context, vin, notificationID)
        }
    }
}
