/*
 * Process-wide registry that keeps at most one NotificationData listener per notification name and
 * runs the listeners' collectors on the IO dispatcher. subscribe creates and starts a listener for
 * each name, replacing any earlier one. publish sends a notification to the current listener for
 * its name. unsubscribe cancels and removes listeners, either by name or all of them.
 */
package com.obreno.mmx.foundation.notificationCenter

import com.obreno.mmx.foundation.tools.PIMSNotification

import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

object PIMSNotificationCenter: CoroutineScope {

    private val contextList = ConcurrentHashMap<String , NotificationData<*>>()
    /**
     * Under a SupervisorJob, a collector that fails does not cancel the scope or its other
     * collectors.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job

    fun <T>subscribe(notifications : List<PIMSNotification> , action: ((notification : T) -> Unit)?) {

        notifications.forEach { publish ->
            val notificationData = NotificationData(coroutineScope = this@PIMSNotificationCenter , onEvent = action)
            // Started before it is stored, so publish can never find a listener that is not yet
            // collecting.
            notificationData.initialize()
            if (contextList.containsKey(publish.name))
                // cancel suspends and subscribe does not, so the replaced listener is cancelled in
                // a separate coroutine.
                contextList.replace(publish.name , notificationData)?.let { old -> launch { old.cancel() } }
            else
                contextList[publish.name] = notificationData
        }

    }

    /**
     * The stored action receives the PIMSNotification itself; if no listener is stored under the
     * name, nothing is sent.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun publish(notification : PIMSNotification)  {
        (contextList[notification.name] as NotificationData<Any?>?)?.send(notification)
    }

    suspend fun unsubscribe(notifications : List<PIMSNotification>?) {
        if(notifications == null) {
            unsubscribeAll()
        } else {
            notifications.forEach { notification ->
                contextList[notification.name]?.cancel()
                contextList.remove((notification.name))
            }
        }
    }

    private suspend fun unsubscribeAll() {
        // Cancels every collector while the SupervisorJob stays active, so subscribe still works
        // afterwards.
        coroutineContext.cancelChildren()
        contextList.values.forEach {
            it.cancel()
        }
        contextList.clear()
    }
}
