/*
 * Subscribes to events by registering this command with the component's subscription manager, then
 * running the event executor and reporting its outcome. Registration comes before the executor
 * call and does not depend on its result.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote
import com.obreno.pims.fcalongrangeremote.executors.EventExecutor
import com.obreno.pims.fcalongrangeremote.executors.ExecutorResult

/**
 * Command for subscribing to FCA Long Range events.
 */
internal class SubscribeEventCommand(private val eventExecutor: EventExecutor) : Command() {

    /**
     * Executes the FCA Long Range subscribe event command.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val component = componentReference?.get() as? PIMSFCALongRangeRemote
        // Without a usable component, nothing is registered and the command fails with
        // facadeNotInit.
        if (component == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$error")
            failure(error = error.asMap())
            callback()
            return
        }

        // Nothing here removes this registration when the executor later returns a Failure.
        component.subscriptionManager.add(this)

        val result = eventExecutor.executeCommand()

        status = CommandStatus.SUCCEEDED

        // A Failure reports its error converted to a map, and a Success reports success with no
        // payload.
        when (result) {
            is ExecutorResult.Success -> success()
            is ExecutorResult.Failure -> failure(error = result.error.asMap())
        }
        // The callback runs after either outcome.
        callback()

    }

}
