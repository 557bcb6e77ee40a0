/*
 * Completes a set-volume request by turning an absolute target into a relative step. The current
 * volume reading comes in, the difference to the target is computed, and
 * VehicleConnectionImpl.setVolumeOffset applies it.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.model.VCError

internal class VehicleConnectionImplSetVolumeResultHandler(
        private val value : Int,
        private val vehicleConnection: VehicleConnectionImpl,
        private val device: Device,
        private val onSuccess: () -> Unit,
        private val onError: (VCError) -> Unit) : (Any?) -> Unit {
    override fun invoke(current: Any?) {
        if(current is Int) {
            // The offset is target minus current: value 12 with current 8 gives +4, and value 5
            // with current 8 gives -3.
            val volumeOffset = value - current
            // The device must be a CeaSmartAppsDevice, or the cast throws.
            vehicleConnection.setVolumeOffset(device as CeaSmartAppsDevice, volumeOffset, onSuccess, onError)
        } else
            onError(VCError.OperationError)
    }
}
