/*
 * Trip notifications; NewTrip pairs a trip with its alerts and a type string.
 */
package com.obreno.pims.tripndrive.providers.events

import com.obreno.pims.tripndrive.data.entities.TripWithAlerts

sealed class TripEvent {
    class NewTrip(val trip: TripWithAlerts, val type: String) : TripEvent()
}
