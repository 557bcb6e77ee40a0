/*
 * Adds this command to the subscription manager when the referenced component is a
 * GenericCoreComponent, then marks itself SUCCEEDED and reports an empty success map; without such
 * a component, registration is skipped but success is still reported.
 */
package com.obreno.pims.longrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandStatus

class SubscribeSignalCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        (componentReference?.get() as? GenericCoreComponent)?.let {
            it.subscriptionManager?.add(this)
        }
        status = CommandStatus.SUCCEEDED
        success(emptyMap())
        callback()
    }
}
