package com.obreno.mmx.foundation.communication

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.PIMSNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Inter-component communication: listening and removal take effect before the call returns, so a
 * listener added right before a request is sent cannot miss the answer, and a removed listener
 * cannot catch a later one. Sending is asynchronous on [scope], because delivery waits for the
 * listeners.
 */
internal class IccEngine(private val scope: CoroutineScope) : IccInterface {

    private val notificationHandler = NotificationHandler()

    override fun addNotificationToListen(notifications: List<PIMSNotification>, action: ((PIMSNotification) -> Unit)?) {
        notificationHandler.addNotificationToListen(notifications, action)
    }

    override fun listeningComponents(notification: PIMSNotification): Int =
        PIMSNotificationReference.listeningComponents(notification)

    override fun removeNotification(notifications: List<PIMSNotification>?) {
        runBlocking { notificationHandler.removeNotification(notifications) }
    }

    override fun sendNotification(notification: PIMSNotification) {
        PIMSLogger.v("notification: $notification")
        scope.launch { notificationHandler.sendNotification(notification) }
    }
}
