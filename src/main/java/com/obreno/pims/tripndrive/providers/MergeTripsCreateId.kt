package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.TripDao
import com.obreno.pims.tripndrive.data.entities.TDTrip

/**
 * Inserts the merged trip and resolves its freshly-allocated identifier.
 */
internal suspend fun mergeTripsCreateId(
    tripsDao: TripDao?,
    merged: TDTrip
): Long? {
    val mergedCreateId = tripsDao?.create(merged)
    // Only the first returned id is kept; null when the dao is null or returns nothing.
    return mergedCreateId?.firstOrNull()
}
