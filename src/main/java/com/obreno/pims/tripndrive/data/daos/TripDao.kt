package com.obreno.pims.tripndrive.data.daos

import androidx.sqlite.db.SupportSQLiteQuery
import com.obreno.mmx.foundation.data.store.massiveStore.BaseDao
import com.obreno.pims.tripndrive.data.entities.CategoryCount
import com.obreno.pims.tripndrive.data.entities.Statistics
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts

/**
 * Access to the trips table. Trips are always read for one user and one vin; trips that were
 * merged into another one (mergedId set) are only read through their merged trip.
 */
abstract class TripDao : BaseDao<TDTrip>("trips") {

    /** Trips of the user and vehicle having one of the given trip numbers. */
    abstract suspend fun getTripByTripNumber(idCollaborator: String, car: String, tripNumbers: List<Long>): List<TripWithAlerts>

    abstract suspend fun getTripById(user: String, id: Long, vin: String): TripWithAlerts?

    /** Trips of the user and vehicle with the given ids, in id order. */
    abstract suspend fun getTripsByIds(user: String, ids: List<Long>, vin: String): List<TripWithAlerts>

    /** Same rows as [getTripsByIds], without alerts. */
    abstract suspend fun findTripByIdsAndVin(user: String, ids: List<Long>, vin: String): List<TDTrip>

    /** Trips merged into the trip [mergedId]. */
    abstract suspend fun getMergedTrips(user: String, mergedId: Long, vin: String): List<TripWithAlerts>

    /** Oldest trip (by start date) not merged into another one. */
    abstract suspend fun findFirstTrip(user: String, vin: String): TripWithAlerts?

    /** Latest trip (by start date) not merged into another one. */
    abstract suspend fun findLastTrip(user: String, vin: String): TripWithAlerts?

    /** [range] is "first" or "last"; any other value gives null. */
    suspend fun getTripByRange(user: String, range: String, vin: String): TripWithAlerts? = when (range) {
        "first" -> findFirstTrip(user, vin)
        "last" -> findLastTrip(user, vin)
        else -> null
    }

    /** Every trip of the user not merged into another one, with its merged trips. */
    abstract suspend fun findAllTrips(user: String): List<TripWithAlerts>

    abstract suspend fun getAllTrips(query: SupportSQLiteQuery): List<TripWithAlerts>

    abstract suspend fun getStatistics(query: SupportSQLiteQuery): Statistics?

    abstract suspend fun countAllTrips(query: SupportSQLiteQuery): Int

    abstract suspend fun countByCategory(query: SupportSQLiteQuery): List<CategoryCount>

    /**
     * Removes trips received twice (same trip number, start and end date) keeping the first row.
     * @return the number of rows removed
     */
    abstract suspend fun deleteDuplicates(user: String, vin: String): Int

    /**
     * Removes the trips of the user and vehicle with the given ids, the trips merged into them and
     * the alerts of all of them, in one transaction.
     * @return the number of trips with the given ids removed
     */
    abstract suspend fun removeTripsSafely(user: String, ids: List<Long>, vin: String): Int

    /** Sets [mergedId] on the given trips; returns the number of rows changed. */
    abstract suspend fun updateMergedIds(user: String, ids: List<Long>, vin: String, mergedId: Long): Int

    /** Detaches the given trips from their merged trip; returns the number of rows changed. */
    abstract suspend fun clearMergedIds(user: String, ids: List<Long>, vin: String): Int

    /** Moves the trips of [userLogin] to [customerId]; returns the number of rows changed. */
    abstract suspend fun migrateToCustomerId(customerId: String, userLogin: String): Int

    /** Writes every field of the trip row with the trip id; returns the number of rows changed. */
    abstract suspend fun updateAllTripData(trip: TDTrip): Int
}
