/*
 * When run, reports success first and then asks the connection's manager for the signal's current
 * value on the given device, routing that value through a slideshow signal handler built from the
 * same callbacks.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError

internal class DABSlideshowSubscribeAction(
    private val success: () -> Unit,
    private val impl: VehicleConnectionImpl,
    private val signal: String,
    private val device: Device,
    private val error: (VCError) -> Unit,
    private val result: (ByteArray?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        success.invoke()
        // The device must be a CeaSmartAppsDevice, or this cast throws.
        impl.ceaManager.getSignal(
            signal,
            device as CeaSmartAppsDevice,
            DABSlideshowSignalHandler(impl, result, error),
            error
        )
    }
}
