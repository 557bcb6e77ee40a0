package com.obreno.pims.tripndrive.data.daos

import com.obreno.pims.tripndrive.data.entities.TDTripAlerts

/**
 * Access to the trip_alerts table.
 */
interface TripAlertsDao {

    /** Stores the alerts; returns their new ids (-1 for an alert not stored). */
    suspend fun create(vararg alerts: TDTripAlerts): List<Long>

    /** Removes the alerts of the trip; returns the number of alerts removed. */
    suspend fun removeAlertsByTripId(tripId: Long): Int
}
