/*
 * Removes the information subscriptions registered under both informationParameter and
 * statusParameter, then asks the provider to stop its service. If the component is not an O2X, it
 * fails with the not-initialized error instead.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.O2X
import com.obreno.pims.o2x.utils.API
import com.obreno.pims.o2x.utils.ErrorFactory
import com.obreno.pims.o2x.utils.informationParameter
import com.obreno.pims.o2x.utils.statusParameter

class UnsubscribeVehicleInformationCommand : Command() {

    /**
     * Command to execute to Unsubscribe on vehicle informations
     * needed parameters: none
     *
     * @param callback
     */
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        PIMSLogger.v("parameters: $parameters")
        val component = componentReference?.get() as? O2X

        // The safe cast gives null both for a missing reference and for a non-O2X component.
        if (component == null) {
            val error = ErrorFactory.facadeNotInitialized
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // Two separate removals are made under API.INFORMATIONS, one for each parameter constant.
        component.subscriptionManager.removeAll(API.INFORMATIONS, informationParameter)
        component.subscriptionManager.removeAll(API.INFORMATIONS, statusParameter)
        // The provider is nullable; when it is null no stop happens, and success is still
        // reported.
        component.provider?.stopService()
        success(mapOf())
        callback()
    }
}
