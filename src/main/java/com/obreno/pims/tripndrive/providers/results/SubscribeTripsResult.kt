package com.obreno.pims.tripndrive.providers.results

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCTrip

/**
 * Events of a trips subscription: subscribed, a trip received from the vehicle, or an error.
 */
sealed class SubscribeTripsResult {
    object Success : SubscribeTripsResult()
    data class TripReceived(val trip: VCTrip) : SubscribeTripsResult()
    data class Failure(val error: VCError) : SubscribeTripsResult()
}
