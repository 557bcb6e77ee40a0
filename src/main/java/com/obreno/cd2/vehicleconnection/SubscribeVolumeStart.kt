/*
 * Calls success, then requests the volume signal from the connection's ceaManager, checking values
 * with VolumeSignalResultHandler and passing failures to error.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError

internal class SubscribeVolumeStart(
    private val success: () -> Unit,
    private val connection: VehicleConnectionImpl,
    private val signal: String,
    private val device: Device,
    private val error: (VCError) -> Unit,
    private val result: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        success.invoke()
        // The cast throws ClassCastException for any non-CeaSmartAppsDevice, after success has
        // already fired.
        connection.ceaManager.getSignal(
            signal,
            device as CeaSmartAppsDevice,
            VolumeSignalResultHandler(result, error, signal),
            error
        )
    }
}
