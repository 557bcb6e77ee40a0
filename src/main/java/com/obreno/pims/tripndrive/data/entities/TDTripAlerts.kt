package com.obreno.pims.tripndrive.data.entities

/**
 * An alert raised by the vehicle during a trip (table trip_alerts).
 *
 * @param tripId id of the trip row the alert belongs to
 * @param code alert number (bit index of the vehicle alert field)
 */
data class TDTripAlerts(
    val id: Long = 0,
    val tripId: Long,
    val code: Int
)
