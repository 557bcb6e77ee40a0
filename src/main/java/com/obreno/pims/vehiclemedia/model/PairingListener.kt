/*
 * Callbacks for changes in vehicle availability and for failures reported as VCError.
 */
package com.obreno.pims.vehiclemedia.model

import com.obreno.cd2.vehicleconnection.model.VCError

interface PairingListener {
    fun onVehicleLost()
    fun onVehicleAvailable()
    fun onFailure(error: VCError)
}
