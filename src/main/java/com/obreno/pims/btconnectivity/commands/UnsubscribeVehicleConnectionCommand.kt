/*
 * Undoes a vehicle subscription. It removes the subscription manager's entries under this
 * command's name and drops the name from the component's subscribedCommands set, which the
 * subscribe command checks for duplicates. Success is reported even if nothing was subscribed.
 */
package com.obreno.pims.btconnectivity.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.BTConnectivityComponent

internal class UnsubscribeVehicleConnectionCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        val component = componentReference?.get()

        if (component !is BTConnectivityComponent) {
            val pimsFoundationError = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(pimsFoundationError.toString())
            failure(error = pimsFoundationError.asMap())
            callback()
            return
        }

        // Removal is keyed on the name, not on a command instance, so entries added by other
        // commands with the same name are affected too.
        component.subscriptionManager.removeAll(name = name)
        // isRemoved is false when the name was never recorded; it is only logged and does not
        // change the outcome.
        val isRemoved = component.subscribedCommands.remove(element = name!!.toString())
        PIMSLogger.d("isRemoved: $isRemoved")
        success()
        callback()
    }
}
