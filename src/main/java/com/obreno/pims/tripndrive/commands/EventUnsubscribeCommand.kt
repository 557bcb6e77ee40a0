/*
 * Undoes a subscription by removing every entry under this command's name from the subscription
 * manager and then dropping the name from the component's list of subscribed names.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent

class EventUnsubscribeCommand : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        (componentReference?.get() as? GenericCoreComponent)?.subscriptionManager?.removeAll(name)
        // remove name from the list of subscribed commands
        val subscribedCommands = (componentReference?.get() as? TripAndDriveComponent)?.subscribedCommands
        val isDeleted = subscribedCommands?.remove(name!!.toString())
        PIMSLogger.d("isDeleted: $isDeleted")
        // Success is reported whether or not anything was removed; isDeleted is only logged.
        success()
        callback()
    }
}
