/*
 * Undoes TripsSubscribeCommand. It removes every subscription held under this command's name and
 * drops the name from subscribedCommands, so a later subscribe passes its duplicate check.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent

class TripsUnsubscribeCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v(message = "")
        (componentReference?.get() as? GenericCoreComponent)?.subscriptionManager?.removeAll(name)
        (componentReference?.get() as? TripAndDriveComponent)?.subscribedCommands?.remove(name!!.toString())
        // Only callback is invoked, with neither success nor failure reported.
        callback()
    }
}
