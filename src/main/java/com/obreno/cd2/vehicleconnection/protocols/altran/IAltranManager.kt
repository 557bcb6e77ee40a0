/*
 * Contract for driving one Altran head unit. init binds the device, VIN and AltranCallback for
 * later events, while the other calls report through success and failure lambdas.
 */
package com.obreno.cd2.vehicleconnection.protocols.altran

import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.vehicleconnection.callbacks.internal.AltranCallback
import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Drives one Altran head unit: authentication, SmartApps configuration and trip acknowledgement.
 */
interface IAltranManager {

    fun init(device: AltranDevice, vin: String, altranCallback: AltranCallback)

    fun configureSmartapps(
        activate: Boolean,
        positionRecording: Boolean,
        clearTrips: Boolean,
        success: () -> Unit,
        failure: (error: VCError) -> Unit
    )

    fun ackTrip(tripNumber: Int, success: () -> Unit, failure: (error: VCError) -> Unit)

    /**
     * Unlike the other calls, this one takes its own device and reports failure without a VCError.
     */
    fun fixTripsStuck(device: AltranDevice, onUpdate: () -> Unit, onFinish: () -> Unit, onFailure: () -> Unit)
}
