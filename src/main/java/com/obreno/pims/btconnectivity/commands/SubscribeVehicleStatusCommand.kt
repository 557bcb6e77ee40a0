package com.obreno.pims.btconnectivity.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.BTConnectivityComponent
import com.obreno.pims.btconnectivity.utils.BTError

internal class SubscribeVehicleStatusCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v(msg = "")

        val component = componentReference?.get()

        // A missing, cleared or wrong-type component fails with FacadeNotInit; the callback still
        // runs on every path.
        if (component !is BTConnectivityComponent) {
            val pimsFoundationError = PIMSFoundationError.FacadeNotInit
            PIMSLogger.w(pimsFoundationError.toString())
            failure(errors = pimsFoundationError.asMap())
            callback()
            return
        }

        // A name already recorded is rejected, so one command name is never registered twice with
        // the subscription manager.
        if (component.subscribedCommands.contains(name.toString())) {
            PIMSLogger.w(BTError.DuplicateCommand)
            failure(errors = BTError.DuplicateCommand.asMap())
            callback()
            return
        }

        component.subscriptionManager.add(command = this)
        val isAdded = component.subscribedCommands.add(element = name!!.toString())
        PIMSLogger.d(msg = "isAdded: $isAdded")
        success()
        callback()
    }
}
