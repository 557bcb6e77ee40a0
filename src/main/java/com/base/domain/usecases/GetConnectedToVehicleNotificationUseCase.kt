/*
 * Builds the ongoing, low-importance service notification shown while connected to a vehicle. Each
 * call first registers its channel with the given manager. It then fills a compat builder whose
 * text comes from the injected last-connect-message use case. When an intent is supplied, it also
 * attaches a tap action that opens the app.
 */
package com.base.domain.usecases

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.base.utils.getCultureContext
import com.peldeto.mym.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetConnectedToVehicleNotificationUseCase : KoinComponent {

    private val getLastConnectMessageUseCase: GetLastConnectMessageUseCase by inject()

    operator fun invoke(
        context: Context,
        channelName: String,
        manager: NotificationManager,
        appIntent: Intent?
    ): Notification {
        // The same channel ID is used on every call, and re-creating an existing channel does not
        // reset its importance, so IMPORTANCE_LOW only takes effect the first time the channel is
        // created.
        val channel = NotificationChannel(
            "TND_NOTIFICATION_CHANNEL_ID",
            channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        manager.createNotificationChannel(channel)
        // The builder must use the same channel ID as the channel registered above, or Android 8+
        // has no channel to post the notification to.
        val notificationBuilder = NotificationCompat.Builder(
            context,
            "TND_NOTIFICATION_CHANNEL_ID"
        )
        notificationBuilder.setOngoing(true)
            .setContentTitle(
                context.getCultureContext().getString(R.string.Smartapps_ready_notification_title_connected)
            )
            .setContentText(getLastConnectMessageUseCase.invoke())
            .setSmallIcon(R.drawable.smartapps_foreground_notification_icon)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.smartapps_foreground_notification_color
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
        // Without an intent the notification has no tap action. The launcher category is added to
        // the caller's own Intent object. Request code 0 with FLAG_UPDATE_CURRENT makes repeated
        // calls share one PendingIntent and replace its extras.
        if (appIntent != null) {
            appIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    context.applicationContext, 0, appIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return notificationBuilder.build()
    }
}
