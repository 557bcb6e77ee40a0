/*
 * Registers the calling command with the O2X facade's subscription manager and reports an empty
 * success. It fails with the facade-not-initialised error when the component reference yields no
 * O2X.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.O2X
import com.obreno.pims.o2x.utils.ErrorFactory

class SubscribeVehicleEventCommand : Command() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        PIMSLogger.v("parameters: $parameters")
        val facade = componentReference?.get() as? O2X
        if (facade == null) {
            val error = ErrorFactory.facadeNotInitialized
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        // The manager keeps a reference to this command object itself.
        facade.subscriptionManager.add(this)
        success(mapOf())
        callback()
    }
}
