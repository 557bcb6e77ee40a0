package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.TripAlertsDao
import com.obreno.pims.tripndrive.data.entities.TDTripAlerts

/**
 * Inserts the merged trip alerts and returns their ids, or an empty list when nothing was inserted.
 */
internal suspend fun mergeTripsInsertAlerts(
    alertsDao: TripAlertsDao?,
    mergedAlerts: List<TDTripAlerts>
): List<Long> {
    // A null dao yields an empty list, the same result as inserting no alerts.
    return alertsDao?.create(*mergedAlerts.toTypedArray()) ?: emptyList()
}
