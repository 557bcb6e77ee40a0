/*
 * Runs getTrips with a query assembled in a StringBuilder.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import com.obreno.pims.tripndrive.providers.results.TNDResult

internal suspend fun DatabaseProvider.tripsFromQuery(finalQuery: StringBuilder): TNDResult<List<TripWithAlerts>?> {
    // The builder's text is read once, at call time.
    return getTrips(finalQuery.toString())
}
