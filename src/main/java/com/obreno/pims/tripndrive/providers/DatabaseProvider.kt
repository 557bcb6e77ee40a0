/*
 * Exposes the trip, alert, known-VIN and configuration DAOs of TDDatabase as suspend methods, and
 * most of them scope reads and writes to the customer id read from IUserProvider. Results come
 * back as TNDResult, a Boolean or a sentinel such as -1 or null. Filtered trip reads assemble SQL
 * text and a positional argument list into a SimpleSQLiteQuery, and the list and statistics reads
 * first purge duplicate trips for the user and VIN. Merging inserts a new trip row, points each
 * source trip's mergedId at it and copies alerts, running compensating deletes and updates when a
 * DAO reports an unexpected count; unmerging detaches the children and deletes the merged row.
 * Import tries the old JSON layout and falls back to the IOTripsHelper layout, while export
 * serializes every trip of the customer. Because database is nullable, most methods fall back to
 * null, false, empty or failure results when it is absent.
 */
package com.obreno.pims.tripndrive.providers

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteException
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.GsonBuilder
import com.obreno.cd2.vehicleconnection.model.VCPosition
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.tripndrive.data.TDDatabase
import com.obreno.pims.tripndrive.data.daos.TripAlertsDao
import com.obreno.pims.tripndrive.data.daos.TripDao
import com.obreno.pims.tripndrive.data.entities.CategoryCount
import com.obreno.pims.tripndrive.data.entities.Statistics
import com.obreno.pims.tripndrive.data.entities.TDConfiguration
import com.obreno.pims.tripndrive.data.entities.TDKnownVins
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TDTripAlerts
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import com.obreno.pims.tripndrive.data.smartapps.DBMigrationHelper
import com.obreno.pims.tripndrive.manager.IUserProvider
import com.obreno.pims.tripndrive.models.OldTrip
import com.obreno.pims.tripndrive.models.TNDError
import com.obreno.pims.tripndrive.models.TripFile
import com.obreno.pims.tripndrive.providers.processors.AddressResolverProcessor
import com.obreno.pims.tripndrive.providers.results.ImportResult
import com.obreno.pims.tripndrive.providers.results.PriceResult
import com.obreno.pims.tripndrive.providers.results.TNDResult
import com.obreno.pims.tripndrive.utils.IOTripsHelper
import com.obreno.pims.tripndrive.utils.extensions.createMerged
import com.obreno.pims.tripndrive.utils.extensions.getUTCDate
import com.obreno.pims.tripndrive.utils.extensions.isOldDBExist
import com.obreno.pims.tripndrive.utils.extensions.prepare
import com.obreno.pims.tripndrive.utils.gson.NullableTypeAdapterFactory
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONTokener
import java.util.Date

/**
 * Keeps no state of its own: persistence goes through database and customer scoping through
 * userProvider, whose customerId is read afresh in each method rather than stored. DAO calls
 * wrapped in withContext run on dispatchers.io(); the other DAO calls run on the caller's
 * dispatcher.
 */
class DatabaseProvider(
    private val userProvider: IUserProvider,
    private val dataManager: IDataManager,
    private val addressResolver: AddressResolverProcessor,
    internal val database: TDDatabase?,
    private val migrationHelper: DBMigrationHelper,
    private val dispatchers: DispatcherProvider
) {

    /**
     * Trips CRUD operations
     */
    suspend fun insertTrip(tdTrip: TDTrip): Long = database?.tripsDao?.create(tdTrip)?.first()?.toLong()?.also {
        // create returns the row ids of the insert and the first becomes the result; -1 stands for
        // an absent database or DAO. Only ids above zero are logged as saved.
        if (it > 0) PIMSLogger.d("Trip ${tdTrip.tripNumber} has been saved")
    } ?: -1

    /**
     * Returns null when no customer id is set, which is distinct from false for no match. A trip
     * number alone is not enough: each candidate must also have the same VIN, start and end dates
     * equal to the positions' times after getUTCDate, and an end mileage equal to mileage, where a
     * null mileage matches only a stored null. A position without a time is compared as if it were
     * now.
     */
    suspend fun existsTrip(vin: String, tripNumber: Long, start: VCPosition, end: VCPosition, mileage: Float?): Boolean? {
        PIMSLogger.v("vin: $vin, tripNumber: $tripNumber")
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return null
        }
        val trips = database?.tripsDao?.getTripByTripNumber(userId, vin, listOf(tripNumber))
        PIMSLogger.d("found: ${trips?.size} items")
        // A null list from an absent database falls through to false, unlike the null returned for
        // a missing customer id.
        return trips?.filter {
            val tid = it.trip?.tripNumber
            val sDate = it.trip?.start?.date
            val eDate = it.trip?.end?.date
            it.trip?.vin == vin && tid != null && tid == tripNumber &&
                    sDate == getUTCDate(start.time ?: Date()) && eDate == getUTCDate(end.time ?: Date()) &&
                    it.trip?.end?.mileage == mileage
        }?.count()?.let { it > 0 } ?: false
    }

    /**
     * Returns null both when no customer id is set and when no trip with that id exists for the
     * customer and VIN.
     */
    suspend fun getTripById(id: Long, vin: String): TripWithAlerts? {
        PIMSLogger.v("vin: $vin, id: $id")
        val userId = userProvider.customerId ?: return null
        val tripCountAllTrips = withContext(dispatchers.io()) {
            database?.tripsDao?.getTripById(userId, id, vin)
        }
        PIMSLogger.d("trip: $tripCountAllTrips")
        return tripCountAllTrips
    }

    /**
     * findLastTrip yields a trip with its alerts, but only the trip part is returned. Which trip
     * counts as last is decided by that DAO query.
     */
    suspend fun getLastTrip(vin: String): TDTrip? {
        val userId = userProvider.customerId ?: return null
        val lastTrip = withContext(dispatchers.io()) {
            database?.tripsDao?.findLastTrip(userId, vin)
        }
        PIMSLogger.d("trip: $lastTrip")
        return lastTrip?.trip
    }

    /**
     * range is handed to the DAO unchanged, so its format and matching are whatever getTripByRange
     * in TripDao applies.
     */
    suspend fun getTripByRange(range: String, vin: String): TripWithAlerts? {
        PIMSLogger.v("vin: $vin, range: $range")
        val userId = userProvider.customerId ?: return null
        val result = withContext(dispatchers.io()) {
            database?.tripsDao?.getTripByRange(userId, range, vin)
        }
        PIMSLogger.d("trip: $result")
        return result
    }

    /**
     * Builds one SELECT over the top-level trips of the customer and VIN. from and to are inlined
     * as quoted epoch milliseconds and categories become bound placeholders. query is appended
     * after AND, so it must be a bare condition, and paginationQuery is appended last after a
     * space, so it can only add trailing clauses. Neither receives bound arguments, so any ?
     * inside them has no value. A missing customer id becomes an empty user string, which limits
     * the match to rows stored with an empty user instead of failing.
     */
    suspend fun getTrips(
        vin: String,
        from: Date?,
        to: Date?,
        categories: List<String>?,
        query: String?,
        paginationQuery: String?
    ): TNDResult<List<TripWithAlerts>?> {
        PIMSLogger.v("vin: $vin, from: $from, to: $to, categories: $categories, query: $query, paginationQuery: $paginationQuery")
        val userId = userProvider.customerId ?: ""
        // A non-null mergedId marks a trip absorbed into a merged trip, so listings show merged
        // trips and never-merged trips but not their children.
        var finalQuery = StringBuilder("SELECT * FROM trips WHERE user=? AND vin=? AND mergedId IS NULL")
        val args = mutableListOf<Any?>(userId, vin)
        from?.let { finalQuery.append(" AND startdate>='${it.time}'") }
        to?.let { finalQuery.append(" AND enddate<='${it.time}'") }
        categories?.filter { it.isNotEmpty() }?.let { filtered ->
            if (filtered.isNotEmpty()) {
                // Empty category strings are dropped first. For example, ["a", "", "b"] appends "
                // AND category IN (?, ?)" and args become [userId, vin, "a", "b"]; a list of only
                // empty strings adds no filter.
                finalQuery.append(" AND category IN (${filtered.joinToString { "?" }})")
                args.addAll(filtered)
            }
        }
        if (!query.isNullOrEmpty()) finalQuery.append(" AND $query")
        if (!paginationQuery.isNullOrEmpty()) finalQuery.append(" $paginationQuery")
        PIMSLogger.d("finalQuery: $finalQuery")
        try {
            // Duplicate cleanup runs before each listing. A SQLiteException from it is only logged
            // so the listing still proceeds, and any rows it removed stay removed even if the
            // later query fails.
            val remove = database?.tripsDao?.deleteDuplicates(userId, vin)
            PIMSLogger.d("removed duplicated trips: $remove")
        } catch (e: SQLiteException) {
            PIMSLogger.w("Failed to remove duplicated trips: $e")
        }
        val trips = withContext(dispatchers.io()) {
            // Delegates to the private getTrips, which turns a SQLiteException, such as one from a
            // malformed query or paginationQuery, into Failure(invalidParameter("query")) rather
            // than throwing.
            getTrips(SimpleSQLiteQuery(finalQuery.toString(), args.toTypedArray()))
        }
        if (trips is TNDResult.Success) PIMSLogger.d("${trips.response?.size} trips found")
        return trips
    }

    /**
     * Applies the same filters as getTrips but places keys verbatim as the SELECT list, so keys
     * must yield the columns that getStatistics maps into Statistics; there is no pagination
     * parameter.
     */
    suspend fun getTripsStatistics(
        vin: String,
        from: Date?,
        to: Date?,
        categories: List<String>?,
        query: String?,
        keys: String
    ): TNDResult<Statistics?> {
        PIMSLogger.v("vin: $vin, from: $from, to: $to, categories: $categories, query: $query, keys: $keys")
        val userId = userProvider.customerId ?: ""
        var finalQuery = StringBuilder("SELECT $keys FROM trips WHERE user=? AND vin=? AND mergedId IS NULL")
        val args = mutableListOf<Any?>(userId, vin)
        from?.let { finalQuery.append(" AND startdate>='${it.time}'") }
        to?.let { finalQuery.append(" AND enddate<='${it.time}'") }
        categories?.filter { it.isNotEmpty() }?.let { filtered ->
            if (filtered.isNotEmpty()) {
                finalQuery.append(" AND category IN (${filtered.joinToString { "?" }})")
                args.addAll(filtered)
            }
        }
        if (!query.isNullOrEmpty()) finalQuery.append(" AND $query")
        PIMSLogger.d("finalQuery: $finalQuery")
        try {
            val remove = database?.tripsDao?.deleteDuplicates(userId, vin)
            PIMSLogger.d("removed duplicated trips: $remove")
        } catch (e: SQLiteException) {
            PIMSLogger.w("Failed to remove duplicated trips: $e")
        }
        return try {
            // An absent database produces Success(null); only a SQLiteException becomes a failure.
            withContext(dispatchers.io()) {
                database?.tripsDao?.getStatistics(SimpleSQLiteQuery(finalQuery.toString(), args.toTypedArray()))
            }.let { TNDResult.Success(it) }
        } catch (e: SQLiteException) {
            PIMSLogger.e("Failed to get statistics: $e")
            TNDResult.Failure(PIMSFoundationError.invalidParameter("query"))
        }
    }

    /**
     * Filters on one category by equality, where getTrips takes a list with IN, and an empty
     * category adds no filter. Unlike the listing, it runs no duplicate cleanup first and calls
     * the DAO on the caller's dispatcher.
     */
    suspend fun countTrips(
        vin: String,
        from: Date?,
        to: Date?,
        category: String?,
        query: String?
    ): TNDResult<Int> {
        PIMSLogger.v("vin: $vin, from: $from, to: $to, category: $category, query: $query")
        val userId = userProvider.customerId ?: ""
        var finalQuery = StringBuilder("SELECT COUNT(*) FROM trips WHERE user=? AND vin=? AND mergedId IS NULL")
        val args = mutableListOf<Any?>(userId, vin)
        from?.let { finalQuery.append(" AND startdate>='${it.time}'") }
        to?.let { finalQuery.append(" AND enddate<='${it.time}'") }
        category?.let {
            if (it.isNotEmpty()) {
                finalQuery.append(" AND category=?")
                args.add(it)
            }
        }
        if (!query.isNullOrEmpty()) finalQuery.append(" AND $query")
        PIMSLogger.d("finalQuery: $finalQuery")
        val sqlQuery = SimpleSQLiteQuery(finalQuery.toString(), args.toTypedArray())
        return try {
            // The !! turns an absent database into a NullPointerException, and because the catch
            // handles only SQLiteException, that exception reaches the caller.
            TNDResult.Success(database?.tripsDao?.countAllTrips(sqlQuery)!!)
        } catch (e: SQLiteException) {
            PIMSLogger.e("Failed to countTrips: $e")
            TNDResult.Failure(PIMSFoundationError.invalidParameter("query"))
        }
    }

    /**
     * Groups top-level trips by category with no category filter. GROUP BY is appended after
     * query, so query may only add conditions, and only userId and vin are bound. An absent
     * database throws NullPointerException from the !! below, as in countTrips.
     */
    suspend fun countTripsGroupByCategory(
        vin: String,
        from: Date?,
        to: Date?,
        query: String?
    ): TNDResult<List<CategoryCount>> {
        PIMSLogger.v("vin: $vin, from: $from, to: $to, query: $query")
        val userId = userProvider.customerId ?: ""
        var finalQuery =
            StringBuilder("SELECT CATEGORY, COUNT(*) as count FROM trips WHERE user=? AND vin=? AND mergedId IS NULL")
        from?.let { finalQuery.append(" AND startdate>='${it.time}'") }
        to?.let { finalQuery.append(" AND enddate<='${it.time}'") }
        if (!query.isNullOrEmpty()) finalQuery.append(" AND $query")
        finalQuery.append(" GROUP BY category")
        PIMSLogger.d("finalQuery: $finalQuery")
        val sqlQuery = SimpleSQLiteQuery(finalQuery.toString(), arrayOf<Any?>(userId, vin))
        return try {
            TNDResult.Success(database?.tripsDao?.countByCategory(sqlQuery)!!.dLog())
        } catch (e: SQLiteException) {
            PIMSLogger.e("Failed to countByCategory: $e")
            TNDResult.Failure(PIMSFoundationError.invalidParameter("query"))
        }
    }

    /**
     * Outcomes depend on the deleted count: 0 is a Success with a warning, a count equal to
     * ids.size is a Success, and anything else is a Failure naming every requested id. For
     * example, ids [4, 7, 9] with two rows deleted fail. An absent database gives a null count,
     * which matches neither case and also fails.
     */
    suspend fun removeTrips(ids: List<Long>, vin: String): TNDResult<Unit> {
        PIMSLogger.v("vin: $vin, ids size: ${ids.size}")
        val tDDatabase = database?.tripsDao
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return TNDResult.Failure(TNDError.needBasicAuth)
        }
        val removedTrips = tDDatabase?.removeTripsSafely(userId, ids, vin)
        PIMSLogger.d("trips deleted: $removedTrips")
        if (removedTrips == 0) {
            PIMSLogger.w("no trips found")
            return TNDResult.Success(Unit)
        }
        if (removedTrips == ids.size) return TNDResult.Success(Unit)
        PIMSLogger.w("trips not match, size expected: ${ids.size}, updated: $removedTrips")
        return TNDResult.Failure(TNDError.removeTripsFailed(ids))
    }

    /**
     * Finds all of the user's trips, including children of merged trips, whose start or end
     * country is NULL or empty; NULLIF maps '' to NULL so one IS NULL test covers both. Here user
     * is passed in rather than read from userProvider.
     */
    internal suspend fun resolveMissingAddress(user: String) {
        PIMSLogger.v("")
        val query =
            "SELECT * FROM trips WHERE user=? AND (NULLIF(startcountry, '') IS NULL OR NULLIF(endcountry, '') IS NULL)"
        val result = getTrips(SimpleSQLiteQuery(query, arrayOf<Any?>(user)))
        if (result !is TNDResult.Success) return
        val trips = result.response ?: emptyList()
        // revolveSomeAddress returns the trips it changed, and only those are written back;
        // nothing is written for an empty list, and a failed query returns silently.
        val updated = addressResolver.revolveSomeAddress(trips)
        if (updated.isEmpty()) return
        val affected = database?.tripsDao?.update(*updated.toTypedArray())
        // The affected count is only logged; a mismatch with updated.size is not treated as an
        // error.
        PIMSLogger.d("affected: $affected, expected: ${updated.size}")
    }

    /**
     * Combines trips into one new trip row and returns it with alerts. Selecting an already merged
     * trip expands it into its children, so merges never nest. For ids [1, 5] where 5 merges 2 and
     * 3, expectedTrips becomes [1, 2, 3], the new trip is built from those three, their mergedId
     * is set to the new id and trip 5 is deleted. Each step checks a DAO count and, after a failed
     * write, runs compensating removals before returning mergeTripsFailed with the original ids.
     */
    suspend fun mergeTrips(ids: List<Long>, vin: String): TNDResult<TripWithAlerts?> {
        PIMSLogger.v("vin: $vin, ids: ${ids.joinToString()}")
        val tDDatabase = database?.tripsDao
        val tDAlertsDatabase = database?.tripAlertsDao
        if (ids.isEmpty()) {
            PIMSLogger.w("ids is empty, failed to merge Trips")
            return TNDResult.Failure(TNDError.mergeTripsFailed(ids))
        }
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return TNDResult.Failure(TNDError.needBasicAuth)
        }
        val trips = tDDatabase?.getTripsByIds(userId, ids, vin)
        // Every requested id must resolve to a trip of this customer and VIN; any missing id, or
        // an absent DAO, fails before anything is written.
        if (tDDatabase == null || trips == null || trips.size != ids.size) {
            PIMSLogger.w("trips not match, size expected: ${ids.size}, trips: ${trips?.size}")
            return TNDResult.Failure(TNDError.mergeTripsFailed(ids))
        }
        val expectedTrips = ids.toMutableList()
        val mergedTrips = trips.filter { it.trip!!.source == TDTripSource.MERGED }
        val newIds = withContext(dispatchers.io()) {
            // An already merged trip is replaced by the trips it contains
            mergedTrips.forEach { merged ->
                val mergedTripId = merged.trip!!.id
                expectedTrips.remove(mergedTripId)
                expectedTrips.addAll(tDDatabase.getMergedTrips(userId, mergedTripId, vin).mapNotNull { it.trip?.id })
            }
            tDDatabase.getTripsByIds(userId, expectedTrips, vin)
        }
        // Re-reading the expanded list confirms that every child id resolves for this customer and
        // VIN before the merged row is created.
        if (newIds == null || newIds.size != expectedTrips.size) {
            PIMSLogger.w("trips not match, newIds expected: ${expectedTrips.joinToString()}, trips: ${newIds?.size}")
            return TNDResult.Failure(TNDError.mergeTripsFailed(ids))
        }
        // createMerged builds the combined TDTrip from the expanded trips in the order
        // getTripsByIds returned them.
        val mergedTrip = newIds.map { it.trip!! }.createMerged()
        val mergedId = withContext(dispatchers.io()) {
            tDDatabase.create(mergedTrip).firstOrNull()
        }
        // No id, or a negative one, means the insert failed; nothing else has been written at this
        // point.
        if (mergedId == null || mergedId < 0) {
            PIMSLogger.w("failed to insert mergedTrip, invalidId returned by dao")
            return TNDResult.Failure(TNDError.mergeTripsFailed(ids))
        }
        // Only the alerts of the last trip in newIds are copied, each as a new TDTripAlerts row
        // keyed to mergedId, and which trip is last depends on the order the DAO returns.
        val rawAlerts = newIds.last().alerts
        if (rawAlerts.isNotEmpty()) {
            val insertedAlerts = rawAlerts.map { TDTripAlerts(tripId = mergedId, code = it.code) }
            val newInsertedIds = withContext(dispatchers.io()) {
                tDAlertsDatabase?.create(*insertedAlerts.toTypedArray()) ?: emptyList()
            }
            // An empty id list or any negative id counts as failure, including when there is no
            // alerts DAO.
            if (newInsertedIds.isEmpty() || newInsertedIds.any { it < 0 }) {
                withContext(dispatchers.io()) {
                    // Rolls back the merged trip and its alerts
                    tDDatabase.removeTripsSafely(userId, listOf(mergedId), vin)
                    tDAlertsDatabase?.removeAlertsByTripId(mergedId)
                }
                PIMSLogger.w("failed to insert insertedAlerts, invalidId returned by dao")
                return TNDResult.Failure(TNDError.mergeTripsFailed(ids))
            }
        }
        // Must affect exactly one row per expanded trip; this is also where children of a
        // previously merged trip are re-pointed from the old merged id to the new one.
        val updated = tDDatabase.updateMergedIds(userId, expectedTrips, vin, mergedId)
        if (updated == null || updated != expectedTrips.size) {
            withContext(dispatchers.io()) {
                // Rolls back the merge: detaches the trips, then removes the merged trip and its alerts
                tDDatabase.getTripsByIds(userId, expectedTrips, vin)
                    ?.mapNotNull { it.trip?.apply { this.mergedId = null } }
                    ?.let { tDDatabase.update(*it.toTypedArray()) }
                tDDatabase.removeTripsSafely(userId, listOf(mergedId), vin)
                tDAlertsDatabase?.removeAlertsByTripId(mergedId)
            }
            PIMSLogger.w("trips not match, newIds expected: ${ids.size}, affected: $updated")
            return TNDResult.Failure(TNDError.mergeTripsFailed(ids))
        }
        // Old merged rows are deleted only after updateMergedIds succeeds, because until then
        // their children still point at them.
        val result = withContext(dispatchers.io()) {
            // Previously merged trips are replaced by the new merged trip
            if (mergedTrips.isNotEmpty()) {
                tDDatabase.removeTripsSafely(userId, mergedTrips.mapNotNull { it.trip?.id }, vin)
            }
            // Re-reading by mergedId returns the new trip together with the alerts copied above.
            tDDatabase.getTripById(userId, mergedId, vin)
        }
        PIMSLogger.d("result: $result")
        return TNDResult.Success(result)
    }

    /**
     * Runs only for a non-blank login, when isOldDBExist finds an old database and the
     * is_migration_done flag in application storage is not true. migrateOldDatabase receives
     * mergeTrips as a function reference to call. The flag is written only after
     * migrateOldDatabase returns, so an exception or an absent database leaves it unset and the
     * migration is tried again on the next call.
     */
    internal suspend fun tryMigrationOldDB(context: Context, login: String?) {
        PIMSLogger.v("login: $login")
        if (login.isNullOrBlank()) {
            PIMSLogger.w("login is null or blank, ignore migration")
            return
        }
        if (!context.isOldDBExist()) {
            PIMSLogger.d("No previous databases found, ignore migration")
            return
        }
        // The safe cast yields null for a missing or non-Boolean value, which counts as not done.
        val migrationDone = (dataManager.read("is_migration_done", StoreMode.APPLICATION) as? Boolean)
        if (migrationDone == true) PIMSLogger.d("previous migration already done, cancelling")
        else database?.let {
            migrationHelper.migrateOldDatabase(login, it, ::mergeTrips)
            dataManager.create("is_migration_done", true, StoreMode.APPLICATION)
        }
    }

    /**
     * Rewrites rows stored under userLogin to customerId in the configuration, known-VIN and trip
     * tables, in that order. For configuration and known VINs, a SQLiteConstraintException makes
     * it call clean(userLogin) for that table and continue. The trip migration has no such
     * handler, so its exceptions reach the caller. Blank arguments cancel before any write.
     */
    suspend fun tryMigrationCustomerId(customerId: String, userLogin: String) {
        PIMSLogger.v("customerId: $customerId, userLogin: $userLogin")
        if (customerId.isBlank()) {
            PIMSLogger.d("customerId is null or blank, cancelling")
            return
        }
        if (userLogin.isBlank()) {
            PIMSLogger.d("userLogin is null or blank, cancelling")
            return
        }
        try {
            val configurationUpdated = database?.configurationDao?.migrateToCustomerId(customerId, userLogin)
            PIMSLogger.d("configuration updated: $configurationUpdated")
        } catch (e: SQLiteConstraintException) {
            PIMSLogger.e("Failed to tryMigrationCustomerId: $e")
            val confClean = database?.configurationDao?.clean(userLogin)
            PIMSLogger.d("configuration clean: $confClean")
        }
        try {
            val vinsUpdated = database?.knownVinsDao?.migrateToCustomerId(customerId, userLogin)
            PIMSLogger.d("knowsVin updated: $vinsUpdated")
        } catch (e: SQLiteConstraintException) {
            PIMSLogger.e("Failed to tryMigrationCustomerId: $e")
            val vinsClean = database?.knownVinsDao?.clean(userLogin)
            PIMSLogger.d("knowsVin clean: $vinsClean")
        }
        val tripsUpdated = database?.tripsDao?.migrateToCustomerId(customerId, userLogin)
        PIMSLogger.d("trips updated: $tripsUpdated")
    }

    /**
     * Runs a complete SQL string without bound arguments through the same error mapping as the
     * filtered reads.
     */
    internal suspend fun getTrips(query: String): TNDResult<List<TripWithAlerts>?> = getTrips(SimpleSQLiteQuery(query))

    /**
     * Wraps the DAO result in Success, which is Success(null) when there is no database; a
     * SQLiteException becomes Failure(invalidParameter("query")) instead of propagating.
     */
    private suspend fun getTrips(sqlQuery: SimpleSQLiteQuery): TNDResult<List<TripWithAlerts>?> {
        return try {
            TNDResult.Success(
                database?.tripsDao?.getAllTrips(sqlQuery)
            )
        } catch (e: SQLiteException) {
            PIMSLogger.w("SQLiteException: ${e.message}")
            return TNDResult.Failure(PIMSFoundationError.invalidParameter("query"))
        }
    }

    /**
     * Reverses a merge. It clears mergedId on each child of id and requires exactly that many rows
     * updated, then requires exactly one row deleted for id, and finally removes that id's alerts.
     * For merged trip 10 holding 2 and 3, the update must affect 2 rows and the delete 1. It
     * returns the children as held in memory with mergedId cleared, not re-read from the database.
     */
    suspend fun unmergeTrips(id: Long, vin: String): TNDResult<List<TripWithAlerts>> {
        PIMSLogger.v("vin: $vin, id: $id")
        val tDDatabase = database?.tripsDao
        val tDAlertsDatabase = database?.tripAlertsDao
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return TNDResult.Failure(TNDError.needBasicAuth)
        }
        val tripsMerged = withContext(dispatchers.io()) {
            tDDatabase?.getMergedTrips(userId, id, vin) ?: emptyList()
        }
        // An id for which getMergedTrips finds no children fails here before any write.
        if (tripsMerged.isEmpty()) {
            PIMSLogger.w("tripsMerged not found for id: $id")
            return TNDResult.Failure(TNDError.unmergeTripsFailed(id))
        }
        tripsMerged.forEach { it.trip!!.mergedId = null }
        val affected = withContext(dispatchers.io()) {
            tDDatabase?.update(*tripsMerged.mapNotNull { it.trip }.toTypedArray())
        }
        if (affected == null || affected != tripsMerged.size) {
            val message = "trips not match, tripsMerged size: ${tripsMerged.size}, affected: $affected"
            return TNDResult.Failure(TNDError.unmergeTripsFailed(id))
        }
        val removed = withContext(dispatchers.io()) {
            tDDatabase?.removeTripsSafely(userId, listOf(id), vin)
        }
        if (removed == null || removed != 1) {
            PIMSLogger.w("Failed to remove trip for id: $id")
            return TNDResult.Failure(TNDError.unmergeTripsFailed(id))
        }
        withContext(dispatchers.io()) {
            tDAlertsDatabase?.removeAlertsByTripId(id)
        }
        return TNDResult.Success(tripsMerged)
    }

    /**
     * The !! makes an absent database throw NullPointerException here, before any try. The text
     * goes to importOldTrips first. Any exception there, such as from a top-level value that is
     * not a JSON array, makes it retry the same text with importNewTrip, and only a second failure
     * yields importTripFailed.
     */
    suspend fun importTrips(fileData: String): TNDResult<ImportResult> {
        PIMSLogger.v("")
        val tripsDatabase = database?.tripsDao!!
        val tripAlertsDao = database.tripAlertsDao
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return TNDResult.Failure(TNDError.needBasicAuth)
        }
        return withContext(dispatchers.io()) {
            try {
                importOldTrips(userId, tripsDatabase, tripAlertsDao, fileData)
            } catch (e: Exception) {
                PIMSLogger.d("importOldTrips failed, retry with newTrips")
                try {
                    importNewTrip(userId, tripsDatabase, tripAlertsDao, fileData)
                } catch (e2: Exception) {
                    PIMSLogger.e("Failing to import newTrips $e2")
                    TNDResult.Failure(TNDError.importTripFailed)
                }
            }
        }
    }

    /**
     * Expects a JSON array of objects, each holding "vin" and an optional "trips" array. For
     * [{"vin":"V1","trips":[t1,t2]},{"vin":"V2"}], the second entry is skipped and the result is
     * ImportResult(2, 2). Each trip is parsed into OldTrip by Gson with
     * NullableTypeAdapterFactory, converted by prepare(login, vin) and inserted. Its alertsActive
     * are then stored as TDTripAlerts rows for the new id.
     */
    private suspend fun importOldTrips(
        login: String,
        tripDao: TripDao,
        alertDao: TripAlertsDao,
        fileData: String
    ): TNDResult<ImportResult> {
        PIMSLogger.v("login $login")
        val gson = GsonBuilder().registerTypeAdapterFactory(NullableTypeAdapterFactory()).create()
        // The cast throws ClassCastException when the text is not a top-level array, which
        // importTrips catches to try the other layout.
        val vins = JSONTokener(fileData).nextValue() as JSONArray
        var total = 0
        var imported = 0
        for (i in 0 until vins.length()) {
            val vinObject = vins.getJSONObject(i)
            val vin = vinObject.getString("vin")
            val trips = vinObject.optJSONArray("trips") ?: continue
            PIMSLogger.d("importTrips Found ${trips.length()} trips for vin $vin")
            for (j in 0 until trips.length()) {
                val tripJson = trips.getJSONObject(j).toString()
                total++
                val tripOld = gson.fromJson(tripJson, OldTrip::class.java)
                PIMSLogger.d("importTrips Parsing trip with id ${tripOld.id} as OLD")
                // first() throws if create returns no id. imported is incremented after each
                // insert whatever id came back, and a negative id gets no alerts.
                val tripId = tripDao.create(tripOld.prepare(login, vin)).first().toLong()
                imported++
                if (tripId >= 0 && tripOld.alertsActive.isNotEmpty()) {
                    val alerts = mutableListOf<TDTripAlerts>()
                    for (alert in tripOld.alertsActive) {
                        alerts.add(TDTripAlerts(tripId = tripId, code = alert.code))
                    }
                    alertDao.create(*alerts.toTypedArray())
                }
            }
        }
        PIMSLogger.d("total: $total, imported: $imported")
        return TNDResult.Success(ImportResult(total, imported))
    }

    /**
     * Reads the IOTripsHelper layout, where each entry carries a trip, its alerts and the trips
     * merged into it; a null parse result imports nothing and returns ImportResult(0, 0). For each
     * entry, the top trip is stored first with id reset to 0 and user set to login. Its children
     * follow with mergedId pointing at the new top id, then its alerts re-keyed to that id.
     */
    private suspend fun importNewTrip(
        login: String,
        tripDao: TripDao,
        alertDao: TripAlertsDao,
        fileData: String
    ): TNDResult<ImportResult> {
        PIMSLogger.v("login: $login")
        val tripFile = IOTripsHelper.`import`(fileData) ?: TripFile(emptyList())
        val total = tripFile.trips.size
        var imported = 0
        for (tripWithAlerts in tripFile.trips) {
            // A merged trip gets no trip number
            val tripNumber = if (tripWithAlerts.mergedTrips.isEmpty()) tripWithAlerts.trip?.tripNumber else null
            val tripId = tripDao.create(
                tripWithAlerts.trip!!.copy(id = 0L, user = login, tripNumber = tripNumber)
            ).first().toLong()
            imported++
            val mergedTrips = tripWithAlerts.mergedTrips.map { it.copy(id = 0L, mergedId = tripId, user = login) }
            // Children and alerts are inserted only when the parent insert returned a non-negative
            // id; the entry counts as imported either way.
            if (tripId >= 0) {
                tripDao.create(*mergedTrips.toTypedArray())
            }
            val alerts = tripWithAlerts.alerts
            if (tripId >= 0) {
                val newAlerts = alerts.map { it.copy(id = 0L, tripId = tripId) }
                alertDao.create(*newAlerts.toTypedArray())
            }
        }
        PIMSLogger.d("total: $total, imported: $imported")
        return TNDResult.Success(ImportResult(total, imported))
    }

    /**
     * Exports every trip of the customer across all VINs through findAllTrips; an absent database
     * exports an empty list rather than failing.
     */
    suspend fun exportTrips(): TNDResult<String> {
        PIMSLogger.v("")
        val tripsDatabase = database?.tripsDao
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return TNDResult.Failure(TNDError.needBasicAuth)
        }
        val fileData = withContext(dispatchers.io()) {
            IOTripsHelper.export(tripsDatabase?.findAllTrips(userId) ?: emptyList())
        }
        return TNDResult.Success(fileData)
    }

    /**
     * Overwrites only the fields given as non-null, so editTrips(ids, vin, "work", null, null)
     * changes just the category of each trip. All ids must exist for the customer and VIN, and the
     * update must touch every one of them; otherwise editTripError is returned with the requested
     * ids. On success the trips are re-read with their alerts.
     */
    suspend fun editTrips(
        ids: List<Long>,
        vin: String,
        category: String?,
        priceFuel: Float?,
        priceElectric: Float?
    ): TNDResult<List<TripWithAlerts>> {
        PIMSLogger.v("vin: $vin, ids: ${ids.joinToString()}, category: $category" +
                "priceFuel: $priceFuel, priceElectric: $priceElectric")
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return TNDResult.Failure(TNDError.needBasicAuth)
        }
        return withContext(dispatchers.io()) {
            val tDDatabase = database?.tripsDao ?: run {
                PIMSLogger.w("database not accessible")
                return@withContext TNDResult.Failure(TNDError.unknownError)
            }
            val trips = tDDatabase.findTripByIdsAndVin(userId, ids, vin)
            if (trips == null || trips.size != ids.size) {
                PIMSLogger.w("trips not match, size expected: ${ids.size}, trips: $trips")
                return@withContext TNDResult.Failure(TNDError.editTripError(ids))
            }
            trips.forEach {
                category?.let { category -> it.category = category }
                priceFuel?.let { fuel -> it.priceFuel = fuel }
                priceElectric?.let { electric -> it.priceElectric = electric }
            }
            val updated = tDDatabase.update(*trips.toTypedArray())
            if (updated != trips.size) {
                PIMSLogger.w("trips not match after update, expected: ${ids.size}, affected: $updated")
                return@withContext TNDResult.Failure(TNDError.editTripError(ids))
            }
            TNDResult.Success(
                tDDatabase.getTripsByIds(userId, ids, vin)
            )
        }
    }


    /**
     * Stores the VIN for the current customer. Returns true only when create returned at least one
     * id and none is negative, and false, not null, when the customer id is missing.
     */
    suspend fun insertVin(vin: String): Boolean {
        PIMSLogger.v("vin: $vin")
        val knownVinsDao = database?.knownVinsDao ?: return false
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return false
        }
        val insert = knownVinsDao.create(TDKnownVins(vin, userId))
        return insert.isNotEmpty() && insert.all { it >= 0 }
    }

    /**
     * Returns null when no customer id is set. Otherwise it is true only for a count of exactly 1,
     * so an absent database (counted as 0) or a count of 2 both give false.
     */
    suspend fun isVinExist(vin: String): Boolean? {
        PIMSLogger.v("vin: $vin")
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return null
        }
        val count = database?.knownVinsDao?.countVin(userId, vin)
        return (count ?: 0) == 1
    }

    /**
     * Takes user explicitly instead of reading the customer id. A missing configuration row or
     * database still succeeds, with both prices null.
     */
    suspend fun getPrices(vin: String, user: String): TNDResult<PriceResult?> {
        PIMSLogger.v("vin: $vin, user: $user")
        val tDDatabase = database?.configurationDao
        val res = withContext(dispatchers.io()) {
            tDDatabase?.getConfiguration(vin, user)
        }
        return TNDResult.Success(PriceResult(res?.priceFuel, res?.priceElectric))
    }

    /**
     * Updates the configuration row for vin and user, or creates one if none exists. A null price
     * argument leaves that price as it was, or at the TDConfiguration default for a new row. The
     * create must return exactly one non-negative id and the update must affect exactly one row;
     * an absent database gives null there and fails with setPriceError.
     */
    suspend fun setPrices(vin: String, user: String, priceFuel: Float?, priceElectric: Float?): TNDResult<Unit> {
        PIMSLogger.v("vin: $vin, user: $user, priceFuel: $priceFuel, priceElectric: $priceElectric")
        val tDDatabase = database?.configurationDao
        val res = withContext(dispatchers.io()) {
            tDDatabase?.getConfiguration(vin, user)
        }
        if (res == null) {
            val row = TDConfiguration(
                vin, user
            )

            priceFuel?.let { row.priceFuel = it }
            priceElectric?.let { row.priceElectric = it }
            val update = withContext(dispatchers.io()) {
                tDDatabase?.create(row)
            }
            if (update == null || update.size != 1 || update.first() < 0) {
                PIMSLogger.w("prices does not updated, row affected != 1")
                return TNDResult.Failure(TNDError.setPriceError)
            }
        } else {
            priceFuel?.let { res.priceFuel = priceFuel }
            priceElectric?.let { res.priceElectric = priceElectric }
            val update = withContext(dispatchers.io()) {
                tDDatabase?.update(res)
            }
            if (update == null || update != 1) {
                PIMSLogger.w("prices does not updated, row affected != 1")
                return TNDResult.Failure(TNDError.setPriceError)
            }
        }

        return TNDResult.Success(Unit)
    }

    /**
     * True only when create returned at least one id and none is negative; false when there is no
     * alerts DAO.
     */
    suspend fun insertAlerts(alerts: List<TDTripAlerts>): Boolean {
        val tripAlertsDao = database?.tripAlertsDao ?: return false
        val insert = tripAlertsDao.create(*alerts.toTypedArray())
        return insert.isNotEmpty() && insert.all { it >= 0 }
    }

    /**
     * The customer id must be present but is not passed to updateAllTripData, which receives only
     * tdTrip. The DAO's numeric result is converted with toInt and returned as Success.
     */
    suspend fun updateTrip(tdTrip: TDTrip): TNDResult<Int> {
        PIMSLogger.v("vin: ${tdTrip.vin}, ids: ${tdTrip.id}")
        val userId = userProvider.customerId ?: run {
            PIMSLogger.w("userId not found")
            return TNDResult.Failure(TNDError.needBasicAuth)
        }
        return withContext(dispatchers.io()) {
            val tDDatabase = database?.tripsDao ?: run {
                PIMSLogger.w("database not accessible")
                return@withContext TNDResult.Failure(TNDError.unknownError)
            }
            val trips = tDDatabase.updateAllTripData(tdTrip)
            TNDResult.Success(trips.toInt())
        }
    }

    /**
     * Returns Success(null) when no configuration exists for vin and user, or when there is no
     * database.
     */
    suspend fun getTDConfiguration(vin: String, user: String): TNDResult<TDConfiguration?> {
        PIMSLogger.v("vin: $vin, user: $user")
        val tDDatabase = database?.configurationDao
        val res = withContext(dispatchers.io()) {
            tDDatabase?.getConfiguration(vin, user)
        }
        PIMSLogger.d("configuration: $res")
        return TNDResult.Success(res)
    }

    /**
     * Loads the whole configuration row and returns only priceFuel, which is null when the row or
     * the price is missing.
     */
    suspend fun getPriceFuel(vin: String, user: String): TNDResult<Float?> {
        PIMSLogger.v("vin: $vin, user: $user")
        val tDDatabase = database?.configurationDao
        val res = withContext(dispatchers.io()) {
            tDDatabase?.getConfiguration(vin, user)
        }
        PIMSLogger.d("configuration: $res")
        return TNDResult.Success(res?.priceFuel)
    }

    /**
     * Uses the same lookup as getPriceFuel but returns only priceElectric.
     */
    suspend fun getPriceElectric(vin: String, user: String): TNDResult<Float?> {
        PIMSLogger.v("vin: $vin, user: $user")
        val tDDatabase = database?.configurationDao
        val res = withContext(dispatchers.io()) {
            tDDatabase?.getConfiguration(vin, user)
        }
        PIMSLogger.d("configuration: $res")
        return TNDResult.Success(res?.priceElectric)
    }
}
