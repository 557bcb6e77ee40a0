package com.obreno.pims.tripndrive.data.entities

/**
 * A trip with its alerts and, for a merged trip, the trips it was built from (rows whose
 * mergedId is the trip id).
 */
data class TripWithAlerts(
    val trip: TDTrip?,
    val alerts: List<TDTripAlerts> = emptyList(),
    val mergedTrips: List<TDTrip> = emptyList()
)
