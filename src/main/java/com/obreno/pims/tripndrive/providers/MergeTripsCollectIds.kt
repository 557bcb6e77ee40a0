package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.TripDao
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts

/**
 * Resolves the trips merged into each selected trip, replaces the selected trip id with their
 * ids and fetches the resulting trips back.
 */
internal suspend fun mergeTripsCollectIds(
    selectedMerged: List<TripWithAlerts>,
    tripsDao: TripDao?,
    login: String,
    newIds: MutableList<Long>,
    vin: String
): List<TripWithAlerts>? {
    // Mutates the caller's newIds: each selected id is swapped for the ids of the trips merged
    // into it.
    selectedMerged.forEach { trip ->
        val mergedWithAlerts = tripsDao?.getMergedTrips(login, trip.trip!!.id, vin)
        // A null dao makes mergedWithAlerts null, so this throws instead of skipping.
        val mergedIds = mergedWithAlerts!!.map { it.trip!!.id }

        // remove drops only the first occurrence; merged ids are appended at the end.
        newIds.remove(trip.trip!!.id)
        newIds.addAll(mergedIds)
    }
    return tripsDao?.getTripsByIds(login, newIds, vin)
}
