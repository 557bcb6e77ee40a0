package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Trips of a vehicle: onSuccess confirms the subscription, then each trip arrives through onTripReceived.
 */
interface VCSubscribeTripsCallback {
    fun onSuccess()
    fun onTripReceived(trip: VCTrip)
    fun onError(error: VCError)
}
