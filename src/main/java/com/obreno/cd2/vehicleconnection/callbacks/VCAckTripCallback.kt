package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Outcome of acknowledging a trip to the vehicle.
 */
interface VCAckTripCallback {
    fun onSuccess()
    fun onError(error: VCError)
}
