package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * The car data (UIN block) of the vehicle.
 */
interface VCGetCarDataCallback {
    fun onSuccess(carData: Map<String, String>)
    fun onError(error: VCError)
}
