/*
 * Calls removeAll with this command's name on the subscription manager when the referenced
 * component is a GenericCoreComponent, then marks itself SUCCEEDED and reports an empty success
 * map; without such a component, only the success is reported.
 */
package com.obreno.pims.longrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandStatus

class UnsubscribeSignalCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        (componentReference?.get() as? GenericCoreComponent)
            ?.let {
                it.subscriptionManager?.removeAll(name)
            }
        status = CommandStatus.SUCCEEDED
        success(emptyMap())
        callback()
    }
}
