/*
 * Declares storage for trips and alerts, keyed mostly by a VIN string, with every operation a
 * suspend function so callers must run it from a coroutine. Trips can be read, inserted, updated,
 * counted or deleted one at a time, in bulk, by date range or by category.
 */
package com.base.data.datasources.db

import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.TripBOMyM
import java.util.Date

interface DBBTATripsDataSource {

    /**
     * The nullable result leaves room for no trip stored under this VIN and id pair.
     */
    suspend fun getTripData(vin: String, tripId: Long): TripBOMyM?

    suspend fun bulkInsertTrips(tripList: List<TripBOMyM>): List<Long>

    suspend fun deleteTrip(vin: String, tripId: Long): Int

    suspend fun insertTrip(trip: TripBOMyM): Int

    suspend fun updateTrip(trip: TripBOMyM): Int

    /**
     * The category set is nullable, so callers may pass null instead of a set, as in the other
     * counting and listing calls.
     */
    suspend fun countAllInvalidTrips(vin: String, categories: Set<Int>?): Int

    suspend fun countInvalidBTATripsByDate(
        vin: String,
        startDate: Date,
        endDate: Date,
        categories: Set<Int>?
    ): Int

    suspend fun countBTATripsByDate(
        vin: String,
        startDate: Date,
        endDate: Date,
        categories: Set<Int>?
    ): Int

    /**
     * Takes a list of Long trip ids and returns a list of Long.
     */
    suspend fun deleteListOfTrips(vin: String, deleteList: List<Long>): List<Long>

    /**
     * Unlike the other range queries, this one takes a single category Int rather than a nullable
     * set.
     */
    suspend fun getTripsByDatesAndCategory(
        vin: String,
        startDate: Date,
        endDate: Date,
        category: Int
    ): List<TripBOMyM>

    suspend fun getAllBTATrips(vin: String, categories: Set<Int>?): List<TripBOMyM>

    suspend fun getBTATripsByDate(
        vin: String,
        startDate: Date,
        endDate: Date,
        categories: Set<Int>?
    ): List<TripBOMyM>

    suspend fun getEarliestTrip(vin: String): TripBOMyM?

    suspend fun getLatestTrip(vin: String): TripBOMyM?

    suspend fun getBTAAlerts(vin: String): List<AlertBOMYM>

    suspend fun insertBTAAlertsInDB(alert: AlertBOMYM): Boolean

    /**
     * Clears trips for one VIN and returns an Int rather than a Boolean.
     */
    suspend fun deleteAllTrips(vin: String): Int
}
