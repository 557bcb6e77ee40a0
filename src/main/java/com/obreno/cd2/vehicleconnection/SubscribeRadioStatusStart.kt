/*
 * Calls success, then asks the connection's ceaManager for the signal on the device. Values go to
 * RadioStatusResultHandler, which hands them to the connection, and failures go to error.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCMediaRadioStatus

internal class SubscribeRadioStatusStart(
    private val success: () -> Unit,
    private val connection: VehicleConnectionImpl,
    private val signal: String,
    private val device: Device,
    private val error: (VCError) -> Unit,
    private val result: (VCMediaRadioStatus) -> Unit
) : () -> Unit {
    override fun invoke() {
        success.invoke()
        // The cast throws ClassCastException for any device that is not a CeaSmartAppsDevice, and
        // success has already run by then.
        connection.ceaManager.getSignal(
            signal,
            device as CeaSmartAppsDevice,
            RadioStatusResultHandler(connection, result, error),
            error
        )
    }
}
