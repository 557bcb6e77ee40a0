/*
 * On a VCError, restarts discovery via the connection's ceaManager with device-lost done and
 * failed handlers, ignoring the error's content.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class DeviceLostError(private val vehicleConnection: VehicleConnectionImpl) : (VCError) -> Unit {

    override fun invoke(error: VCError) {
        vehicleConnection.ceaManager.restartDiscover(
            DeviceLostErrorRestartDone(),
            DeviceLostErrorRestartFailed()
        )
    }
}
