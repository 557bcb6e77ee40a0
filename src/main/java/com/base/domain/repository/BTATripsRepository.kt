package com.base.domain.repository

import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.framework.datasources.impl.pims.models.TripImportResult
import java.util.Date

/**
 * The default dates in getBTATripsFromBO run from Date(1), one millisecond after the epoch, to a
 * Date() taken at each call, so leaving both out asks for everything from the epoch up to now.
 * Calls to the backend wrap their results in ResultEvent, while database reads return plain lists,
 * counts or nullable trips. Failures therefore reach callers in different ways. Filtered queries
 * also take a set of Int categories.
 */
interface BTATripsRepository {
    /**
     * Fetch the BTA trips from backend based on vin and date range
     */
    suspend fun getBTATripsFromBO(
        vin: String,
        fromTimestamp: Date = Date(1),
        toTimeStamp: Date = Date()
    ): ResultEvent<List<TripBOMyM>>

    /**
     * Fetch the BTA trips from DB based on vin
     */
    suspend fun getBTATripsFromDB(
        vin: String
    ): List<TripBOMyM>

    /**
     * Fetch the BTA trip positions based on vin and trip id
     */
    suspend fun getBTATripPositions(
        vin: String,
        tripId: Long
    ): ResultEvent<List<TripPositionBOMyM>>

    /**
     * Fetch BTA trips using vin, from, and to dates
     */
    suspend fun getBTATripsByDate(
        vin: String,
        fromTimestamp: Date,
        toTimeStamp: Date,
        categories: Set<Int>?
    ): List<TripBOMyM>

    /**
     * Count BTA trips using vin, from, and to dates
     */
    suspend fun countBTATripsByDate(
        vin: String,
        fromTimestamp: Date,
        toTimeStamp: Date,
        categories: Set<Int>?
    ): Int

    /**
     * Count Invalid BTA trips using vin, from, and to dates
     */
    suspend fun countInvalidBTATripsByDate(
        vin: String,
        fromTimestamp: Date,
        toTimeStamp: Date,
        categories: Set<Int>?
    ): Int

    /**
     * Fetch the BTA trips based on vin
     */
    suspend fun getBTATrips(
        vin: String,
        categories: Set<Int>?
    ): List<TripBOMyM>

    /**
     * Count Invalid BTA trips using vin
     */
    suspend fun countInvalidTrips(
        vin: String,
        categories: Set<Int>
    ): Int

    /**
     * Insert a BTA trip
     */
    suspend fun insertTrip(
        trip: TripBOMyM
    ): Int

    /**
     * Update a BTA trip
     */
    suspend fun updateTrip(
        trip: TripBOMyM
    ): Int

    /**
     * Unlike getBTAAlertsFromBO, this reads the local database and returns a plain list, not a
     * ResultEvent.
     */
    suspend fun getBTAAlertsFromDB(
        vin: String
    ): List<AlertBOMYM>

    /**
     * The result is nullable, so callers must check for null before using the trip.
     */
    suspend fun getTripData(
        vin: String,
        tripId: Long
    ): TripBOMyM?


    /**
     * Gets the BTA alerts from the backend.
     */
    suspend fun getBTAAlertsFromBO(
        vin: String
    ) : ResultEvent<List<AlertBOMYM>>


    /**
     * Insert BTA alert to DB
     */
    suspend fun insertBTAAlertsInDB(
        alert: AlertBOMYM
    ): Boolean

    /**
     * Deletes a list of trips
     */
    suspend fun deleteListOfTrips(vin: String, deleteList: List<Long>) : List<Long>

    /**
     * Deletes a trip
     */
    suspend fun deleteTrip(vin: String, tripId: Long) : Int

    /**
     * Deletes all trips
     */
    suspend fun deleteAllTrips(vin: String) : Int

    /**
     * Add a new list of trips.
     */
    suspend fun bulkInsertTrips(tripList: List<TripBOMyM>): List<Long>

    /**
     * Import trips
     *
     * @param tripList The list of trips to import
     * @return TripImportResult, the result of the import
     */
    suspend fun importTrips(tripList: List<TripBOMyM>) : TripImportResult

    /**
     * @param vin The vehicle VIN to get the earliest trip data
     *
     * @return the earliest trip
     */
    suspend fun getEarliestTrip(vin: String) : TripBOMyM?

    /**
     * @param vin The vehicle VIN to get the latest trip data
     *
     * @return the latest trip
     */
    suspend fun getLatestTrip(vin: String) : TripBOMyM?
}
