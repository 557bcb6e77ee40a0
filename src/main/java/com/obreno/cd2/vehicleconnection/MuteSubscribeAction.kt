/*
 * After reporting success, fetches the signal's current value from the manager and hands it to a
 * mute result handler, which accepts only Boolean values.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError

internal class MuteSubscribeAction(
    private val success: () -> Unit,
    private val impl: VehicleConnectionImpl,
    private val signal: String,
    private val device: Device,
    private val error: (VCError) -> Unit,
    private val result: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        success.invoke()
        // The device must be a CeaSmartAppsDevice or the cast throws.
        impl.ceaManager.getSignal(
            signal,
            device as CeaSmartAppsDevice,
            MuteResultHandler(result, error, signal),
            error
        )
    }
}
