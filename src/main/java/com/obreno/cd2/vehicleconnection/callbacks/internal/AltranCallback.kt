/*
 * Event sink for the Altran protocol manager: availability by VIN with an optional type, devices
 * appearing and being lost, trips tagged with their VIN, and errors.
 */
package com.obreno.cd2.vehicleconnection.callbacks.internal

import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCTrip

/**
 * Events of the Altran protocol manager.
 */
interface AltranCallback {
    fun onAltranAvailable(vin: String, type: String?)
    fun onAltranAppeared(device: AltranDevice)
    fun onAltranLost(device: AltranDevice)
    fun onTripReceived(vin: String, trip: VCTrip)
    fun onError(error: VCError)
}
