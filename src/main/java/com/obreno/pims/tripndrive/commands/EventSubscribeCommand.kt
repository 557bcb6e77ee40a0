/*
 * Registers this command as an event subscription on its owning component and refuses a second
 * registration under the same name. The component reference is read as a TripAndDriveComponent for
 * its list of names and as a GenericCoreComponent for its subscription manager. The duplicate
 * check runs before either one is changed.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.models.TNDError

class EventSubscribeCommand : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val subscribedCommands = (componentReference?.get() as? TripAndDriveComponent)?.subscribedCommands
        // Names are compared as name.toString(). A null component or null list makes this check
        // false, so the command goes on to subscribe.
        if (subscribedCommands?.contains(name.toString()) == true) {
            val error = TNDError.duplicateCommand
            PIMSLogger.w("subscribedCommands already contains: $name")
            failure(error.asMap())
        } else {
            (componentReference?.get() as? GenericCoreComponent)?.subscriptionManager?.add(this)
            // add name to the list of subscribed commands
            val isAdded = (componentReference?.get() as? TripAndDriveComponent)?.subscribedCommands?.add(name!!.toString())
            PIMSLogger.d("isAdded: $isAdded")
            success()
        }
        // Runs on both branches, after success or failure has been reported.
        callback()
    }
}
