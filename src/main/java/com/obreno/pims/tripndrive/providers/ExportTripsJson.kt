/*
 * Loads all trips for a login and returns IOTripsHelper.export of them.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.data.daos.TripDao
import com.obreno.pims.tripndrive.utils.IOTripsHelper

internal suspend fun exportTripsJson(tripsDao: TripDao?, login: String): String {
    // A null DAO or null result becomes an empty list, so the export still runs.
    val allTrips = tripsDao?.findAllTrips(login).orEmpty()
    PIMSLogger.d("${allTrips.size} trips found to export")
    return IOTripsHelper.export(allTrips)
}
