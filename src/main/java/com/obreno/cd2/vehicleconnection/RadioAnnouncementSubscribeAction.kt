/*
 * When run, first reports success, then requests the signal's current value for the device and
 * passes it to a radio announcement handler, with the error callback also given to the request
 * itself.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCRadioAnnouncement

internal class RadioAnnouncementSubscribeAction(
    private val success: () -> Unit,
    private val impl: VehicleConnectionImpl,
    private val signal: String,
    private val device: Device,
    private val error: (VCError) -> Unit,
    private val result: (VCRadioAnnouncement?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        success.invoke()
        // Requires a CeaSmartAppsDevice; the cast throws otherwise.
        impl.ceaManager.getSignal(
            signal,
            device as CeaSmartAppsDevice,
            RadioAnnouncementSignalHandler(impl, result, error, signal),
            error
        )
    }
}
