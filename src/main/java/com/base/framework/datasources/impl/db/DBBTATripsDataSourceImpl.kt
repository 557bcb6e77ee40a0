/*
 * Bridges the domain trip and alert models to the Bluetooth trip storage by delegating each call
 * to TripDAO or AlertDAO and converting the results. Reads that return trips first load the
 * category map from DBTripCategoryDataSource, then convert each stored row with toMyM using that
 * map. Writes convert the domain objects with toMMX before handing them to the DAO. Count, delete
 * and alert calls need no category lookup and pass the DAO result straight through.
 */
package com.base.framework.datasources.impl.db

import android.util.SparseArray

import com.base.data.datasources.db.DBBTATripsDataSource
import com.base.data.datasources.db.DBTripCategoryDataSource
import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.toMyM
import com.peldeto.carprotocol.bta.dao.AlertDAO
import com.peldeto.carprotocol.bta.dao.TripDAO
import java.util.Date

class DBBTATripsDataSourceImpl(
    private val tripDAO: TripDAO,
    private val alertDAO: AlertDAO,
    private val dbTripCategoryDataSource: DBTripCategoryDataSource
) : DBBTATripsDataSource {

    override suspend fun getAllBTATrips(vin: String, categories: Set<Int>?): List<TripBOMyM> {

        // The map is loaded once per call, before the query, so every trip in the result is
        // converted against the same category snapshot; the lookup still runs when the query
        // returns no rows.
        val categoryMap = getMyMCategories()
        // A null category set stays null, and a set becomes a list in its iteration order because
        // the DAO takes a list.
        return tripDAO.getAllTrips(vin, categories?.toMutableList()).map { it.toMyM(categoryMap) }
    }

    override suspend fun countAllInvalidTrips(vin: String, categories: Set<Int>?): Int {
        // Counts return no trip objects, so the category map is not loaded here.
        return tripDAO.countAllInvalidTrips(vin, categories?.toMutableList())
    }

    override suspend fun getBTATripsByDate(
        vin: String, startDate: Date, endDate: Date, categories: Set<Int>?
    ): List<TripBOMyM> {
        val categoryMap = getMyMCategories()
        return tripDAO.getTripsByDates(vin, startDate, endDate, categories?.toMutableList())
            .map { it.toMyM(categoryMap) }
    }

    override suspend fun countBTATripsByDate(
        vin: String, startDate: Date, endDate: Date, categories: Set<Int>?
    ): Int {
        return tripDAO.countTripsByDates(vin, startDate, endDate, categories?.toMutableList())
    }

    override suspend fun countInvalidBTATripsByDate(
        vin: String, startDate: Date, endDate: Date, categories: Set<Int>?
    ): Int {
        return tripDAO.countInvalidTripsByDates(vin, startDate, endDate, categories?.toMutableList())
    }

    override suspend fun bulkInsertTrips(tripList: List<TripBOMyM>): List<Long> {
        // The DAO's list of ids is returned unchanged.
        return tripDAO.bulkInsertTripBOs(tripList.map { it.toMMX() })
    }

    override suspend fun insertTrip(trip: TripBOMyM): Int {
        return tripDAO.insertTrip(trip.toMMX())
    }

    override suspend fun getLatestTrip(vin: String): TripBOMyM? {
        val categoryMap = getMyMCategories()
        // A missing trip yields null, but the category map has already been loaded by then.
        return tripDAO.getLastTrip(vin)?.toMyM(categoryMap)
    }

    override suspend fun getEarliestTrip(vin: String): TripBOMyM? {
        val categoryMap = getMyMCategories()
        return tripDAO.getFirstTrip(vin)?.toMyM(categoryMap)

    }

    override suspend fun updateTrip(trip: TripBOMyM): Int {
        return tripDAO.updateTrip(trip.toMMX())
    }

    override suspend fun deleteTrip(vin: String, tripId: Long): Int {
        return tripDAO.deleteTrip(vin, tripId)
    }

    override suspend fun deleteAllTrips(vin: String): Int {
        return tripDAO.deleteAllTrips(vin)
    }

    override suspend fun deleteListOfTrips(vin: String, deleteList: List<Long>): List<Long> {
        // Returns the DAO's list as is; this layer does not check it against deleteList.
        return tripDAO.deleteListOfTrips(vin, deleteList)
    }

    override suspend fun getTripData(vin: String, tripId: Long): TripBOMyM? {
        val categoryMap = getMyMCategories()
        return tripDAO.getTripById(vin, tripId)?.toMyM(categoryMap)
    }

    override suspend fun getTripsByDatesAndCategory(
        vin: String, startDate: Date, endDate: Date, category: Int
    ): List<TripBOMyM> {
        val categoryMap = getMyMCategories()
        return tripDAO.getTripsByDatesAndCategory(vin, startDate, endDate, category)
            .map { it.toMyM(categoryMap) }
    }

    override suspend fun getBTAAlerts(vin: String): List<AlertBOMYM> {
        // Alerts are converted without the category map.
        return alertDAO.getAllAlerts(vin).map { it.toMyM() }
    }

    override suspend fun insertBTAAlertsInDB(alert: AlertBOMYM): Boolean {
        return alertDAO.insertOrUpdateAlert(alert.toMMX())
    }

    /**
     * Loaded again by each trip read, with no caching, and keyed by integer category id in a
     * SparseArray.
     */
    private suspend fun getMyMCategories(): SparseArray<TripCategoryMyM> =
        dbTripCategoryDataSource.getCategoriesByIds()

}
