/*
 * Unsubscribes from events by asking the subscription manager to remove the entries registered
 * under this command's name. It also disconnects the component's MQTT manager for the session's
 * vin, then reports success with an empty map.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote

/**
 * Command for unsubscribing from FCA Long Range events.
 */
internal class UnsubscribeEventCommand() : Command() {

    /**
     * Executes the FCA Long Range unsubscribe event command.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val component = componentReference?.get() as? PIMSFCALongRangeRemote
        // Without a usable component, neither the removal nor the disconnect happens.
        if (component == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$error")
            failure(error = error.asMap())
            callback()
            return
        }


        // Removal is keyed by the command's name rather than by this instance.
        component.subscriptionManager.removeAll(this.name)

        // The disconnect uses the vin from the component's own user session, and it runs after the
        // subscriptions are removed.
        component.mqttManager.disconnectMqttManager(component.userSession.vin)

        status = CommandStatus.SUCCEEDED


        // Success is reported with an empty map whatever the removal and disconnect did, since
        // neither call's result is checked.
        success(emptyMap())


        callback()

    }
}
