// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository): how a push notification is shown, its small icon, what a tap
// opens and the channel it goes to. The stand-in shows no Marketing Cloud push, so it keeps none.
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context

class NotificationCustomizationOptions private constructor() {

    fun interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent?
    }

    fun interface NotificationChannelIdProvider {
        fun getNotificationChannelId(context: Context, message: NotificationMessage): String
    }

    companion object {
        @JvmStatic
        fun create(smallIconResId: Int): NotificationCustomizationOptions =
            NotificationCustomizationOptions()

        @JvmStatic
        fun create(
            smallIconResId: Int,
            launchIntentProvider: NotificationLaunchIntentProvider?,
            channelIdProvider: NotificationChannelIdProvider?
        ): NotificationCustomizationOptions =
            NotificationCustomizationOptions()
    }
}
