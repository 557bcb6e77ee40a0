/*
 * Restarts discovery through the connection's ceaManager, supplying device-lost done and failed
 * handlers for the result.
 */
package com.obreno.cd2.vehicleconnection

internal class DeviceLostRestart(private val vehicleConnection: VehicleConnectionImpl) : () -> Unit {

    override fun invoke() {
        vehicleConnection.ceaManager.restartDiscover(
            DeviceLostRestartDone(),
            DeviceLostRestartFailed()
        )
    }
}
