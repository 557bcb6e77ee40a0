/*
 * Removes all event subscriptions that match this command's parameters, which are passed as given,
 * including null. It uses the O2X subscription manager and then reports success with an empty map.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.O2X
import com.obreno.pims.o2x.utils.API
import com.obreno.pims.o2x.utils.ErrorFactory

class UnsubscribeVehicleEventCommand : Command() {

    /**
     * Command to execute to unsubscribe on vehicle events
     * needed parameters: none
     *
     * @param callback
     */
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        PIMSLogger.v("parameters: $parameters")
        val component = componentReference?.get()

        // A null reference, or a component of any other type, fails with the not-initialized
        // error.
        if (component !is O2X) {
            val error = ErrorFactory.facadeNotInitialized
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        (componentReference?.get() as O2X).subscriptionManager.removeAll(API.EVENT, parameters)
        success(mapOf())
        callback()
    }
}
