/*
 * Reports the vehicle information held by the VehicleConnectionProvider. execute first checks that
 * the component reference resolves to a BTConnectivityComponent and otherwise reports
 * facadeNotInit through failure. Either way, callback runs after the result is reported.
 */
package com.obreno.pims.btconnectivity.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.BTConnectivityComponent
import com.obreno.pims.btconnectivity.providers.VehicleConnectionProvider

/**
 * Class : GetVehicleConnectionCommand
 * provide vehicle connection information
 *
 */
class GetVehicleConnectionCommand(
    private val vcProvider: VehicleConnectionProvider,
) : Command() {
    /**
     * Overrides
     * Executes the command
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        val btConnectivity = componentReference?.get()
        // A null reference and a component of another type both fail here.
        if (btConnectivity !is BTConnectivityComponent) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        val info = vcProvider.getVehicleInformation()
        PIMSLogger.d("vehicleInfo: $info")
        success(info)

        callback()
    }
}
