package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.TripAlertsDao
import com.obreno.pims.tripndrive.data.daos.TripDao

/**
 * Removes the merged trip, clears the merged ids of the given trips and removes the alerts of
 * the merged trip.
 */
internal suspend fun mergeTripsRemoveTripAndIds(
    tripsDao: TripDao?,
    login: String,
    mergedId: Long?,
    vin: String,
    newIds: List<Long>,
    alertsDao: TripAlertsDao?
): Int? {
    // Each step is skipped when its dao is null; a null mergedId throws only when a dao is
    // present.
    tripsDao?.removeTripsSafely(login, listOf(mergedId!!), vin)

    tripsDao?.clearMergedIds(login, newIds, vin)
    // Only the alerts step's result is returned.
    return alertsDao?.removeAlertsByTripId(mergedId!!)
}
