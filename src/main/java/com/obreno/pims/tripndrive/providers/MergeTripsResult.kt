package com.obreno.pims.tripndrive.providers

import com.obreno.pims.tripndrive.data.daos.TripDao
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts

/**
 * Deletes the selected trips and fetches the final merged trip with its alerts.
 */
internal suspend fun mergeTripsResult(
    tripsDao: TripDao,
    selectedMerged: List<TripWithAlerts>,
    login: String,
    mergedId: Long?,
    vin: String
): TripWithAlerts {
    tripsDao.delete(*selectedMerged.mapNotNull { it.trip }.toTypedArray())
    // Throws if mergedId is null or no trip with that id remains for this login and vin.
    return tripsDao.getTripById(login, mergedId!!, vin)!!
}
