/*
 * Completes a set-mute request once the current mute state has been read: if it already equals the
 * wanted status, onSuccess runs at once; otherwise VehicleConnectionImpl.switchMute is called.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle

internal class VehicleConnectionImplSetMuteResultHandler(
        private val status: Boolean,
        private val vehicleConnection: VehicleConnectionImpl,
        private val vehicle: Vehicle,
        private val onSuccess: () -> Unit,
        private val onError: (VCError) -> Unit) : (Boolean) -> Unit {
    override fun invoke(muted: Boolean) {

        // switchMute gets the caller's own callbacks, so its outcome is what the caller sees.
        // Example: status true and muted false calls switchMute, while true and true ends in
        // onSuccess.
        if(muted != status) {
            vehicleConnection.switchMute(vehicle, onSuccess, onError)
        } else {
            onSuccess()
        }
    }
}
