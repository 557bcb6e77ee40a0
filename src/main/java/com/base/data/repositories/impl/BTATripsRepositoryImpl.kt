/*
 * Routes trip, alert and trip-position requests for a vehicle, keyed by vin, to one of two
 * injected sources. getBTATripsFromBO, getBTAAlertsFromBO and getBTATripPositions go to the BO
 * data source and return ResultEvent wrappers. Every other method goes to the DB data source and
 * returns plain lists, counts, ids or nullable trips. The class keeps no state of its own, so
 * results and failures come straight from those sources, and nothing fetched from BO is written to
 * the database here. importTrips is the only method that computes anything, turning the bulk
 * insert's id list into two counts.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.boModels.BOBTATripsDataSource
import com.base.data.datasources.db.DBBTATripsDataSource
import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.domain.repository.BTATripsRepository
import com.base.framework.datasources.impl.pims.models.TripImportResult
import java.util.Date

internal class BTATripsRepositoryImpl(
    private val boBTATripsDataSource: BOBTATripsDataSource,
    private val dbBTATripsDataSource: DBBTATripsDataSource
) : BTATripsRepository {
    override suspend fun getBTATripsFromBO(
        vin: String,
        fromTimestamp: Date,
        toTimeStamp: Date
    ): ResultEvent<List<TripBOMyM>> {
        return boBTATripsDataSource.getBTATripsByDate(vin, fromTimestamp, toTimeStamp)
    }

    /**
     * A null categories set is passed on unchanged; getBTATripsFromDB makes this same call with
     * null.
     */
    override suspend fun getBTATrips(vin: String, categories: Set<Int>?): List<TripBOMyM> {
        return dbBTATripsDataSource.getAllBTATrips(vin, categories)
    }

    /**
     * Unlike the date-ranged counts below, categories is non-null here.
     */
    override suspend fun countInvalidTrips(vin: String, categories: Set<Int>): Int {
        return dbBTATripsDataSource.countAllInvalidTrips(vin, categories)
    }

    override suspend fun getBTATripsFromDB(vin: String): List<TripBOMyM> {
        return dbBTATripsDataSource.getAllBTATrips(vin, null)
    }

    override suspend fun getBTATripsByDate(vin: String, fromTimestamp: Date, toTimeStamp: Date, categories : Set<Int>?): List<TripBOMyM> {
        return dbBTATripsDataSource.getBTATripsByDate(vin,fromTimestamp, toTimeStamp, categories)
    }

    override suspend fun countBTATripsByDate(vin: String, fromTimestamp: Date, toTimeStamp: Date, categories: Set<Int>?): Int {
        return dbBTATripsDataSource.countBTATripsByDate(vin,fromTimestamp, toTimeStamp, categories)
    }

    override suspend fun countInvalidBTATripsByDate(vin: String, fromTimestamp: Date, toTimeStamp: Date, categories: Set<Int>?): Int {
        return dbBTATripsDataSource.countInvalidBTATripsByDate(vin,fromTimestamp, toTimeStamp, categories)
    }

    override suspend fun getBTAAlertsFromDB(vin: String): List<AlertBOMYM> {
        return dbBTATripsDataSource.getBTAAlerts(vin)
    }

    override suspend fun getBTAAlertsFromBO(vin: String): ResultEvent<List<AlertBOMYM>> {
        return boBTATripsDataSource.getBTAAlerts(vin)
    }

    /**
     * Writes one alert locally; getBTAAlertsFromBO does not call this, so BO alerts reach the
     * database only if the caller passes them here.
     */
    override suspend fun insertBTAAlertsInDB(alert: AlertBOMYM): Boolean {
        return dbBTATripsDataSource.insertBTAAlertsInDB(alert)
    }

    override suspend fun getBTATripPositions(vin: String, tripId: Long): ResultEvent<List<TripPositionBOMyM>> {
        return boBTATripsDataSource.getBTATripPositions(vin, tripId)
    }

    /**
     * bulkInsertTrips runs once and only the sizes are kept: 10 trips offered and 7 ids returned
     * give TripImportResult(10, 7).
     */
    override suspend fun importTrips(tripList: List<TripBOMyM>): TripImportResult {
        val insertedTrips = dbBTATripsDataSource.bulkInsertTrips(tripList)
        return TripImportResult(tripList.size, insertedTrips.size)
    }

    /**
     * Same insert as importTrips, but the id list itself is returned instead of the two sizes.
     */
    override suspend fun bulkInsertTrips(tripList: List<TripBOMyM>): List<Long> {
        return dbBTATripsDataSource.bulkInsertTrips(tripList)
    }

    /**
     * Returns an Int from the data source, unlike bulkInsertTrips, which returns a list of ids.
     */
    override suspend fun insertTrip(trip: TripBOMyM): Int {
        return dbBTATripsDataSource.insertTrip(trip)
    }

    override suspend fun getLatestTrip(vin: String): TripBOMyM? {
        return dbBTATripsDataSource.getLatestTrip(vin)
    }

    override suspend fun getEarliestTrip(vin: String): TripBOMyM? {
        return dbBTATripsDataSource.getEarliestTrip(vin)
    }

    override suspend fun updateTrip(trip: TripBOMyM): Int {
        return dbBTATripsDataSource.updateTrip(trip)
    }

    override suspend fun deleteTrip(vin: String, tripId: Long): Int {
        return dbBTATripsDataSource.deleteTrip(vin, tripId)
    }

    override suspend fun deleteAllTrips(vin: String): Int {
        return dbBTATripsDataSource.deleteAllTrips(vin)
    }

    /**
     * Returns the data source's own list of Longs, not deleteList.
     */
    override suspend fun deleteListOfTrips(vin: String, deleteList: List<Long>): List<Long> {
        return dbBTATripsDataSource.deleteListOfTrips(vin, deleteList)
    }

    override suspend fun getTripData(vin: String, tripId: Long): TripBOMyM? {
        return dbBTATripsDataSource.getTripData(vin, tripId)
    }
}
