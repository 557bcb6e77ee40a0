/*
 * Subscribes to signals by registering this command with the component's subscription manager and
 * reporting success with an empty map. Unlike the event subscription, it calls no executor, so
 * once the component is found the outcome is always success.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote

/**
 * Command for subscribing to FCA Long Range signals.
 */
internal class SubscribeSignalCommand() : Command() {

    /**
     * Executes the FCA Long Range subscribe signal command.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val component = componentReference?.get() as? PIMSFCALongRangeRemote
        // A missing or wrongly typed component ends the command with facadeNotInit before anything
        // is registered.
        if (component==null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$error")
            failure(error = error.asMap())
            callback()
            return
        }

        // Registration is the only work done; the command's status and result follow
        // unconditionally.
        component.subscriptionManager.add(this)

        status = CommandStatus.SUCCEEDED

        // An empty map is passed as the result because there is no payload to return.
        success(emptyMap())
        callback()
    }
}
