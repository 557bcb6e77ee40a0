package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Outcome of disconnecting a vehicle, or of stopping discovery when none is connected.
 */
interface VCDisconnectCallback {
    fun onSuccess()
    fun onError(error: VCError)
}
