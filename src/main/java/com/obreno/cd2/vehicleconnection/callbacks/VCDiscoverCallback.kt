package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Outcome of starting the vehicle discovery.
 */
interface VCDiscoverCallback {
    fun onSuccess()
    fun onError(error: VCError)
}
