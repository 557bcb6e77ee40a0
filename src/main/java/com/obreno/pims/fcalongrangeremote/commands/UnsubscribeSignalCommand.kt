/*
 * Unsubscribes from signals by asking the component's subscription manager to remove all entries
 * registered under this command's name, then reports success with an empty map. Unlike the event
 * unsubscribe, it leaves the MQTT connection untouched.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote

/**
 * Command for unsubscribing from FCA Long Range signals.
 */
internal class UnsubscribeSignalCommand() : Command() {

    /**
     * Executes the FCA Long Range unsubscribe signal command.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val component = componentReference?.get() as? PIMSFCALongRangeRemote
        // A missing or wrongly typed component yields facadeNotInit, and no subscription is
        // removed.
        if (component==null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$error")
            failure(error = error.asMap())
            callback()
            return
        }

        // Entries are matched by the command's name, so this instance need not be the one that was
        // registered.
        component.subscriptionManager.removeAll(this.name)


        status = CommandStatus.SUCCEEDED

        // No result from the removal is checked, so success is reported once the component exists.
        success(emptyMap())
        callback()

    }


}
