package com.obreno.mmx.foundation.communication

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.notificationCenter.PIMSNotificationCenter
import com.obreno.mmx.foundation.tools.PIMSNotification

internal class NotificationHandler {

    /**
     * To listen to notifications by the component
     * @param notifications: notification or list of notification to listen to.
     */
    fun <T> addNotificationToListen(
        notifications: List<PIMSNotification>,
        action: ((T) -> Unit)?
    ) {
        PIMSLogger.v("notifications: $notifications")
        // Subscribing does not suspend; publishing and unsubscribing do, so only those need a
        // coroutine.
        PIMSNotificationCenter.subscribe(notifications, action)
    }

    /**
     * To send a notification
     * @param notification: notification to send
     */
    suspend fun sendNotification(notification: PIMSNotification) {
        PIMSLogger.v("notification: $notification")
        // A null notification is handed to the notification center unchanged.
        PIMSNotificationCenter.publish(notification = notification)
    }

    /**
     * To remove listen to a notification or a list of notification by the component reference.
     * @param notifications: notification or list of notification to remove of received by the component reference.
     */
    suspend fun removeNotification(notifications: List<PIMSNotification>?) {
        PIMSLogger.v("notifications: $notifications")
        PIMSNotificationCenter.unsubscribe(notifications)
    }
}
