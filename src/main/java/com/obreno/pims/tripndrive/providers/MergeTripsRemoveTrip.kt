/*
 * Deletes one trip by login and vin, then the alerts with that trip id, returning the alert
 * removal's result, or null without alertsDao.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.TripAlertsDao
import com.obreno.pims.tripndrive.data.daos.TripDao

/**
 * Removes the merged trip and its alerts.
 */
internal suspend fun mergeTripsRemoveTrip(
    tripsDao: TripDao?,
    login: String,
    mergedId: Long?,
    vin: String,
    alertsDao: TripAlertsDao?
): Int? {
    // When tripsDao is non-null, a null mergedId throws here before anything is removed.
    tripsDao?.removeTripsSafely(login, listOf(mergedId!!), vin)
    return alertsDao?.removeAlertsByTripId(mergedId!!)
}
