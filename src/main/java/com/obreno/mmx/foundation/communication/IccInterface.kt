package com.obreno.mmx.foundation.communication

import com.obreno.mmx.foundation.tools.PIMSNotification

/**
 * action defaults to null. Calling removeNotification with no argument passes null through.
 */
interface IccInterface {

    /**
     * To listen to notifications by the component
     * @param notifications: notification or list of notification to listen to.
     */
    fun addNotificationToListen(
        notifications: List<PIMSNotification>,
        action: ((PIMSNotification) -> Unit)? = null
    )

    /**
     * To count the components listening to a notification.
     * @param notification: notification to count the listeners of.
     */
    fun listeningComponents(notification: PIMSNotification): Int

    /**
     * To remove listen to a notification or a list of notification by the component reference.
     * @param notifications: notification or list of notification to remove of received by the component reference.
     */
    fun removeNotification(notifications: List<PIMSNotification>? = null)

    /**
     * To send a notification
     * @param notification: notification to send
     */
    fun sendNotification(notification: PIMSNotification)
}
