/*
 * Reports success, then fetches the signal's current value for the device and passes it to a radio
 * info handler that decodes the presets JSON or reports an error.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCRadioInfo

internal class RadioInfoSubscribeAction(
    private val success: () -> Unit,
    private val impl: VehicleConnectionImpl,
    private val signal: String,
    private val device: Device,
    private val error: (VCError) -> Unit,
    private val result: (VCRadioInfo?) -> Unit
) : () -> Unit {
    override fun invoke() {
        success.invoke()
        // The device has to be a CeaSmartAppsDevice, or this cast throws.
        impl.ceaManager.getSignal(
            signal,
            device as CeaSmartAppsDevice,
            RadioInfoSignalHandler(impl, result, error, signal),
            error
        )
    }
}
