/*
 * Subscribes this command to vehicle status updates through the owning BTConnectivityComponent. It
 * rejects a second subscription under the same command name, then hands the command to the
 * component's subscription manager and records its name. Every path reports success or failure
 * before it invokes the callback.
 */
package com.obreno.pims.btconnectivity.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.BTConnectivityComponent
import com.obreno.pims.btconnectivity.utils.BTError

internal class SubscribeVehicleStatusCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        val component = componentReference?.get()

        // A missing, cleared or wrong-type component fails with facadeNotInit; the callback still
        // runs on every path.
        if (component !is BTConnectivityComponent) {
            val pimsFoundationError = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(pimsFoundationError.toString())
            failure(error = pimsFoundationError.asMap())
            callback()
            return
        }

        // Duplicates are matched on the string form of the name, so a repeated subscribe fails
        // with duplicateCommand and leaves the manager unchanged.
        if (component.subscribedCommands.contains(name.toString())) {
            PIMSLogger.w(BTError.duplicateCommand)
            failure(error = BTError.duplicateCommand.asMap())
            callback()
            return
        }

        component.subscriptionManager.add(command = this)
        // This set is what the duplicate check above reads, so recording the name here is what
        // blocks a second subscription.
        val isAdded = component.subscribedCommands.add(element = name!!.toString())
        PIMSLogger.d("isAdded: $isAdded")
        success()
        callback()
    }
}
