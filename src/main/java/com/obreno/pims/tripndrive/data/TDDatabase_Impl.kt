/*
 * Stores trips and their alerts, prices per vehicle and user, and the vehicles already seen, in
 * four SQLite tables built from the column lists of the companion object, and serves them through
 * four DAO classes. createOpenHelper gives Room a delegate that creates, drops, validates and
 * opens this schema. TABLES drives dropping, clearing and invalidation, while EXPECTED_COLUMNS
 * drives validation, so a new column has to go into TRIP_COLUMNS and into both trip mappers. Trip
 * rows leave the database through Cursor.toTDTrip and enter it through TDTrip.toContentValues,
 * which flatten each of the three positions into twelve prefixed columns. Each suspending DAO call
 * runs on Dispatchers.IO through the db getter, and batch writes of trips and alerts share one
 * transaction.
 */
package com.obreno.pims.tripndrive.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import com.obreno.pims.tripndrive.data.daos.ConfigurationDao
import com.obreno.pims.tripndrive.data.daos.KnownVinsDao
import com.obreno.pims.tripndrive.data.daos.TripAlertsDao
import com.obreno.pims.tripndrive.data.daos.TripDao
import com.obreno.pims.tripndrive.data.entities.CategoryCount
import com.obreno.pims.tripndrive.data.entities.Statistics
import com.obreno.pims.tripndrive.data.entities.TDConfiguration
import com.obreno.pims.tripndrive.data.entities.TDKnownVins
import com.obreno.pims.tripndrive.data.entities.TDPosition
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TDTripAlerts
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [TDDatabase] that Room instantiates by name (the build runs no annotation
 * processor, so this class is written by hand in the shape Room generates): schema creation and
 * validation, and the DAOs over SQLite. Suspending DAO calls run on the IO dispatcher; inserts
 * that hit a constraint return -1 instead of throwing.
 */
@Suppress("ClassName")
class TDDatabase_Impl : TDDatabase() {

    /**
     * Each DAO is built on first access and keeps a reference to this database object, through
     * which it reaches SQLite.
     */
    override val tripsDao: TripDao by lazy { TripDaoImpl(this) }
    override val tripAlertsDao: TripAlertsDao by lazy { TripAlertsDaoImpl(this) }
    override val configurationDao: ConfigurationDao by lazy { ConfigurationDaoImpl(this) }
    override val knownVinsDao: KnownVinsDao by lazy { KnownVinsDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares VERSION, 13, with the version stored in the file; the migrations
        // in the configuration decide how older files get upgraded.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Tables and the alert index are created before the master table, and every
                // statement uses IF NOT EXISTS, so a run over a partly built file does not fail.
                CREATE_STATEMENTS.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Tables are dropped by the names in TABLES; the trip_alerts index is dropped
                // along with its table.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Each table must hold at least the columns this implementation reads and writes
                EXPECTED_COLUMNS.forEach { (table, columns) ->
                    val found = TableInfo.read(db, table).columns.keys
                    // The expected set minus the found set gives the missing columns. For example,
                    // an older trips table without priceElectric yields missing [priceElectric],
                    // and the first table with a gap ends the check as invalid.
                    val missing = columns - found
                    if (missing.isNotEmpty()) {
                        return RoomOpenHelper.ValidationResult(false, "$table: missing columns $missing, found $found")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * All four tables in TABLES are observed; no shadow tables and no views are declared.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES.toTypedArray())

    /**
     * Throws on the main thread. Every table in TABLES is emptied in one transaction, so on
     * failure none of them is cleared.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the transaction, a full WAL checkpoint runs, then VACUUM, but only when no
            // outer transaction remains open, because VACUUM cannot run inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * Taken from the open helper on each access; all four DAO classes reach SQLite through this
     * getter.
     */
    internal val db: SupportSQLiteDatabase get() = openHelper.writableDatabase

    internal companion object {
        const val IDENTITY_HASH = "5c0b6d1f0e8a4c33a3b1f6f0d7f3b913"
        const val LEGACY_HASH = "b7d2c4a81e5f4c7f9a0e3d6b2c1f8e44"

        /**
         * One list of table names for drop, clear and invalidation. A new table also needs its
         * entry in CREATE_STATEMENTS and in EXPECTED_COLUMNS.
         */
        val TABLES = listOf("trips", "trip_alerts", "configuration", "known_vins")

        /**
         * The twelve columns of one position, written as name and SQL type; each is repeated once
         * under every prefix below.
         */
        private val POSITION_COLUMNS = listOf(
            "date" to "INTEGER", "mileage" to "REAL", "quality" to "INTEGER", "latitude" to "REAL",
            "longitude" to "REAL", "altitude" to "REAL", "country" to "TEXT", "postalCode" to "TEXT",
            "city" to "TEXT", "street" to "TEXT", "streetNumber" to "TEXT", "intersection" to "TEXT"
        )
        /**
         * Each prefix is joined to a column name with no separator, e.g. "start" + "date" gives
         * startdate, the column that the DAO's ORDER BY clauses sort on.
         */
        val POSITION_PREFIXES = listOf("start", "end", "destination")

        /**
         * Column order of the trips table: 4 identity columns, then 3 × 12 = 36 position columns,
         * then 20 trip values, 60 columns after id in all. Only vin, user, source, createdAt and
         * updatedAt are NOT NULL.
         */
        private val TRIP_COLUMNS: List<Pair<String, String>> = listOf(
            "mergedId" to "INTEGER", "vin" to "TEXT NOT NULL", "user" to "TEXT NOT NULL", "tripNumber" to "INTEGER"
        ) + POSITION_PREFIXES.flatMap { prefix -> POSITION_COLUMNS.map { (name, type) -> "$prefix$name" to type } } + listOf(
            "travelTime" to "INTEGER", "distance" to "REAL", "distanceToNextMaintenance" to "INTEGER",
            "daysUntilNextMaintenance" to "INTEGER", "maintenancePassed" to "INTEGER", "fuelConsumption" to "REAL",
            "fuelLevel" to "REAL", "fuelAutonomy" to "REAL", "otherEnergyType" to "INTEGER", "otherEnergyLevel" to "INTEGER",
            "otherEnergyAutonomy" to "INTEGER", "otherEnergyConsumption" to "INTEGER", "otherEnergyDistance" to "INTEGER",
            "category" to "TEXT", "priceFuel" to "REAL", "priceElectric" to "REAL", "source" to "TEXT NOT NULL",
            "privacy" to "INTEGER", "createdAt" to "TEXT NOT NULL", "updatedAt" to "TEXT NOT NULL"
        )

        /**
         * The trips statement is generated from TRIP_COLUMNS, e.g. `vin` TEXT NOT NULL.
         * configuration and known_vins use (vin, user) as a composite key, so inserting a second
         * row for the same pair hits a constraint.
         */
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    TRIP_COLUMNS.joinToString { (name, type) -> "`$name` $type" } + ")",
            "CREATE TABLE IF NOT EXISTS `trip_alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`tripId` INTEGER NOT NULL, `code` INTEGER NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_trip_alerts_tripId` ON `trip_alerts` (`tripId`)",
            "CREATE TABLE IF NOT EXISTS `configuration` (`vin` TEXT NOT NULL, `user` TEXT NOT NULL, " +
                    "`priceFuel` REAL, `priceElectric` REAL, PRIMARY KEY(`vin`, `user`))",
            "CREATE TABLE IF NOT EXISTS `known_vins` (`vin` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`vin`, `user`))"
        )

        /**
         * The trips set is derived from the same TRIP_COLUMNS as its CREATE statement, so the two
         * stay in step; the other three sets are written out and must be kept in line with their
         * statements.
         */
        val EXPECTED_COLUMNS = mapOf(
            "trips" to (listOf("id") + TRIP_COLUMNS.map { it.first }).toSet(),
            "trip_alerts" to setOf("id", "tripId", "code"),
            "configuration" to setOf("vin", "user", "priceFuel", "priceElectric"),
            "known_vins" to setOf("vin", "user")
        )
    }
}

// region row mapping

private fun Cursor.index(name: String): Int? = getColumnIndex(name).takeIf { it >= 0 && !isNull(it) }
/**
 * These getters all go through index, which gives null when the column is absent from the result
 * or holds NULL. A query that leaves columns out therefore yields null fields instead of throwing.
 */
private fun Cursor.string(name: String): String? = index(name)?.let { getString(it) }
private fun Cursor.long(name: String): Long? = index(name)?.let { getLong(it) }
private fun Cursor.int(name: String): Int? = index(name)?.let { getInt(it) }
private fun Cursor.float(name: String): Float? = index(name)?.let { getFloat(it) }
private fun Cursor.double(name: String): Double? = index(name)?.let { getDouble(it) }

/**
 * Always returns a TDPosition, even when all twelve columns are null, so an empty position and a
 * missing one read the same.
 */
private fun Cursor.position(prefix: String) = TDPosition(
    date = long("${prefix}date")?.let { Date(it) },
    mileage = float("${prefix}mileage"),
    quality = int("${prefix}quality"),
    latitude = double("${prefix}latitude"),
    longitude = double("${prefix}longitude"),
    altitude = double("${prefix}altitude"),
    country = string("${prefix}country"),
    postalCode = string("${prefix}postalCode"),
    city = string("${prefix}city"),
    street = string("${prefix}street"),
    streetNumber = string("${prefix}streetNumber"),
    intersection = string("${prefix}intersection")
)

/**
 * A missing id reads as 0, and missing vin or user as empty strings. maintenancePassed is read as
 * an integer, where any non-zero value means true.
 */
internal fun Cursor.toTDTrip(): TDTrip {
    // Used only when createdAt or updatedAt is absent or NULL; it is the Date.toString text of the
    // current time.
    val now = Date().toString()
    return TDTrip(
        id = long("id") ?: 0,
        mergedId = long("mergedId"),
        vin = string("vin").orEmpty(),
        user = string("user").orEmpty(),
        tripNumber = long("tripNumber"),
        start = position("start"),
        end = position("end"),
        destination = position("destination"),
        travelTime = long("travelTime"),
        distance = float("distance"),
        distanceToNextMaintenance = long("distanceToNextMaintenance"),
        daysUntilNextMaintenance = long("daysUntilNextMaintenance"),
        maintenancePassed = int("maintenancePassed")?.let { it != 0 },
        fuelConsumption = float("fuelConsumption"),
        fuelLevel = float("fuelLevel"),
        fuelAutonomy = float("fuelAutonomy"),
        otherEnergyType = int("otherEnergyType"),
        otherEnergyLevel = int("otherEnergyLevel"),
        otherEnergyAutonomy = long("otherEnergyAutonomy"),
        otherEnergyConsumption = long("otherEnergyConsumption"),
        otherEnergyDistance = long("otherEnergyDistance"),
        category = string("category"),
        priceFuel = float("priceFuel"),
        priceElectric = float("priceElectric"),
        source = TDTripSource.fromValue(string("source")),
        privacy = int("privacy"),
        createdAt = string("createdAt") ?: now,
        updatedAt = string("updatedAt") ?: now
    )
}

/**
 * All twelve columns are written even for a null position, each as NULL, so an update clears a
 * position that the trip no longer has.
 */
private fun ContentValues.putPosition(prefix: String, position: TDPosition?) {
    put("${prefix}date", position?.date?.time)
    put("${prefix}mileage", position?.mileage)
    put("${prefix}quality", position?.quality)
    put("${prefix}latitude", position?.latitude)
    put("${prefix}longitude", position?.longitude)
    put("${prefix}altitude", position?.altitude)
    put("${prefix}country", position?.country)
    put("${prefix}postalCode", position?.postalCode)
    put("${prefix}city", position?.city)
    put("${prefix}street", position?.street)
    put("${prefix}streetNumber", position?.streetNumber)
    put("${prefix}intersection", position?.intersection)
}

/** Values of every column; the id only when set (0 lets SQLite give a new one). */
internal fun TDTrip.toContentValues() = ContentValues().apply {
    if (id != 0L) put("id", id)
    put("mergedId", mergedId)
    put("vin", vin)
    put("user", user)
    put("tripNumber", tripNumber)
    putPosition("start", start)
    putPosition("end", end)
    putPosition("destination", destination)
    put("travelTime", travelTime)
    put("distance", distance)
    put("distanceToNextMaintenance", distanceToNextMaintenance)
    put("daysUntilNextMaintenance", daysUntilNextMaintenance)
    // The boolean is stored as 1 or 0, and null stays NULL; toTDTrip reads it back the same way.
    put("maintenancePassed", maintenancePassed?.let { if (it) 1 else 0 })
    put("fuelConsumption", fuelConsumption)
    put("fuelLevel", fuelLevel)
    put("fuelAutonomy", fuelAutonomy)
    put("otherEnergyType", otherEnergyType)
    put("otherEnergyLevel", otherEnergyLevel)
    put("otherEnergyAutonomy", otherEnergyAutonomy)
    put("otherEnergyConsumption", otherEnergyConsumption)
    put("otherEnergyDistance", otherEnergyDistance)
    put("category", category)
    put("priceFuel", priceFuel)
    put("priceElectric", priceElectric)
    // source is stored by its value string and read back through TDTripSource.fromValue.
    put("source", source.value)
    put("privacy", privacy)
    put("createdAt", createdAt)
    put("updatedAt", updatedAt)
}

/**
 * Maps each row with read, and use closes the cursor even when read throws.
 */
private inline fun <T> SupportSQLiteDatabase.readList(query: SupportSQLiteQuery, read: Cursor.() -> T): List<T> =
    query(query).use { cursor ->
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) result.add(cursor.read())
        result
    }

/**
 * Shorthand for trip queries; the arguments are bound in list order, one per placeholder.
 */
private fun SupportSQLiteDatabase.readList(sql: String, args: List<Any?>): List<TDTrip> =
    readList(SimpleSQLiteQuery(sql, args.toTypedArray())) { toTDTrip() }

/**
 * Builds the list of markers for an IN clause, e.g. 3 gives "?,?,?".
 */
private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

// endregion

internal class TripDaoImpl(private val database: TDDatabase_Impl) : TripDao() {

    // Taken from the database object on each use rather than stored.
    private val db get() = database.db

    /** Adds alerts and merged trips to each trip. */
    private fun withAlerts(trips: List<TDTrip>): List<TripWithAlerts> {
        // An empty input returns at once, without querying alerts or children.
        if (trips.isEmpty()) return emptyList()
        // Ids go in chunks of 999, so no single IN list binds more parameters than SQLite's
        // traditional default limit of 999.
        val chunks = trips.map { it.id }.chunked(999)
        // Alerts are grouped by tripId, and child trips by mergedId. For example, trips 5 and 7
        // with children whose mergedId is 5 give merged[5] for trip 5 and an empty list for trip
        // 7.
        val alerts = chunks.flatMap { ids -> db.readList(
            SimpleSQLiteQuery("SELECT * FROM trip_alerts WHERE tripId IN (${placeholders(ids.size)}) ORDER BY id", ids.toTypedArray())
        ) { TDTripAlerts(long("id") ?: 0, long("tripId") ?: 0, int("code") ?: 0) } }.groupBy { it.tripId }
        val merged = chunks.flatMap { ids -> db.readList("SELECT * FROM trips WHERE mergedId IN (${placeholders(ids.size)}) ORDER BY startdate, id", ids) }
            .groupBy { it.mergedId }
        // The input order is kept, and a trip with no alerts or children gets empty lists.
        return trips.map { TripWithAlerts(it, alerts[it.id].orEmpty(), merged[it.id].orEmpty()) }
    }

    // The trip query and the lookup of alerts and children run in the same IO block.
    private suspend fun trips(sql: String, vararg args: Any?): List<TripWithAlerts> = withContext(Dispatchers.IO) {
        withAlerts(db.readList(sql, args.toList()))
    }

    // A null entity gives -1 without any database access; otherwise this returns the single id
    // from the vararg form, or -1 when the insert was ignored.
    override suspend fun create(entity: TDTrip?): Long =
        entity?.let { create(*arrayOf(it)).first() } ?: -1

    override suspend fun create(vararg entities: TDTrip): List<Long> = withContext(Dispatchers.IO) {
        // All inserts share one transaction, so an exception rolls back the whole batch. Ignored
        // conflicts only put -1 in the list and do not end the batch.
        database.runInTransaction<List<Long>> {
            entities.map { db.insert("trips", SQLiteDatabase.CONFLICT_IGNORE, it.toContentValues()) }
        }
    }

    override suspend fun update(vararg entities: TDTrip): Int = withContext(Dispatchers.IO) {
        database.runInTransaction<Int> {
            // Rows are matched by id and the counts are summed. CONFLICT_ABORT throws on a
            // constraint clash, which rolls back the whole batch.
            entities.sumOf { db.update("trips", SQLiteDatabase.CONFLICT_ABORT, it.toContentValues(), "id=?", arrayOf(it.id)) }
        }
    }

    // A full-row update: every column is rewritten from trip, nulls included.
    override suspend fun updateAllTripData(trip: TDTrip): Int = update(trip)

    override suspend fun delete(vararg entities: TDTrip): Int = withContext(Dispatchers.IO) {
        // Removes only the trips rows with these ids; their alerts and child trips stay, whereas
        // removeTripsSafely deletes those too.
        database.runInTransaction<Int> { entities.sumOf { db.delete("trips", "id=?", arrayOf(it.id)) } }
    }

    override suspend fun filter(query: SupportSQLiteQuery): List<TDTrip> = loadAll(query)

    override suspend fun loadAll(query: SupportSQLiteQuery): List<TDTrip> =
        withContext(Dispatchers.IO) { db.readList(query) { toTDTrip() } }

    // Returns the first row of the query it is given, so the ordering that defines the maximum has
    // to be in the query.
    override suspend fun findMax(query: SupportSQLiteQuery): TDTrip? = loadAll(query).firstOrNull()

    // Reads column 0 of the first row as text; no row and a NULL value both give an empty string.
    override suspend fun findPrimaryKey(query: SupportSQLiteQuery): String =
        withContext(Dispatchers.IO) { db.query(query).use { if (it.moveToFirst()) it.getString(0).orEmpty() else "" } }

    override suspend fun deleteAll(query: SupportSQLiteQuery): Int = withContext(Dispatchers.IO) {
        // The query is compiled as a statement so that the number of affected rows can be
        // returned; its arguments are bound before it runs.
        db.compileStatement(query.sql).use { statement ->
            query.bindTo(statement)
            statement.executeUpdateDelete()
        }
    }

    // Arguments bind as user, vin, then each trip number, matching the placeholders from left to
    // right.
    override suspend fun getTripByTripNumber(idCollaborator: String, car: String, tripNumbers: List<Long>) = trips(
        "SELECT * FROM trips WHERE user=? AND vin=? AND tripNumber IN (${placeholders(tripNumbers.size)}) ORDER BY id",
        idCollaborator, car, *tripNumbers.toTypedArray()
    )

    override suspend fun getTripById(user: String, id: Long, vin: String): TripWithAlerts? =
        trips("SELECT * FROM trips WHERE user=? AND id=? AND vin=?", user, id, vin).firstOrNull()

    override suspend fun getTripsByIds(user: String, ids: List<Long>, vin: String) = trips(
        "SELECT * FROM trips WHERE user=? AND vin=? AND id IN (${placeholders(ids.size)}) ORDER BY id",
        user, vin, *ids.toTypedArray()
    )

    // Returns plain trips without alerts or children, unlike getTripsByIds, which runs the same
    // query through trips.
    override suspend fun findTripByIdsAndVin(user: String, ids: List<Long>, vin: String): List<TDTrip> =
        withContext(Dispatchers.IO) {
            db.readList("SELECT * FROM trips WHERE user=? AND vin=? AND id IN (${placeholders(ids.size)}) ORDER BY id", listOf(user, vin) + ids)
        }

    // The children of one merged trip, sorted by start date, with id breaking ties.
    override suspend fun getMergedTrips(user: String, mergedId: Long, vin: String) =
        trips("SELECT * FROM trips WHERE user=? AND mergedId=? AND vin=? ORDER BY startdate, id", user, mergedId, vin)

    // Only top-level trips (mergedId IS NULL) are considered, and id breaks ties on startdate so
    // that the result does not vary.
    override suspend fun findFirstTrip(user: String, vin: String): TripWithAlerts? = trips(
        "SELECT * FROM trips WHERE user=? AND vin=? AND mergedId IS NULL ORDER BY startdate ASC, id ASC LIMIT 1", user, vin
    ).firstOrNull()

    override suspend fun findLastTrip(user: String, vin: String): TripWithAlerts? = trips(
        "SELECT * FROM trips WHERE user=? AND vin=? AND mergedId IS NULL ORDER BY startdate DESC, id DESC LIMIT 1", user, vin
    ).firstOrNull()

    // No vin filter: returns the top-level trips of every vehicle of this user.
    override suspend fun findAllTrips(user: String) =
        trips("SELECT * FROM trips WHERE user=? AND mergedId IS NULL ORDER BY startdate, id", user)

    override suspend fun getAllTrips(query: SupportSQLiteQuery): List<TripWithAlerts> =
        withContext(Dispatchers.IO) { withAlerts(db.readList(query) { toTDTrip() }) }

    // Fields are read by column name, so the query has to alias its results as travelTime,
    // fuelConsumption, otherEnergyConsumption, distance and count; an alias it leaves out becomes
    // null. A query with no row gives null.
    override suspend fun getStatistics(query: SupportSQLiteQuery): Statistics? = withContext(Dispatchers.IO) {
        db.query(query).use {
            if (!it.moveToFirst()) null
            else Statistics(
                travelTime = it.long("travelTime"),
                fuelConsumption = it.double("fuelConsumption"),
                otherEnergyConsumption = it.double("otherEnergyConsumption"),
                distance = it.double("distance"),
                count = it.int("count")
            )
        }
    }

    override suspend fun countAllTrips(query: SupportSQLiteQuery): Int =
        withContext(Dispatchers.IO) { db.query(query).use { if (it.moveToFirst()) it.getInt(0) else 0 } }

    // A NULL category stays null, and a missing or NULL count becomes 0.
    override suspend fun countByCategory(query: SupportSQLiteQuery): List<CategoryCount> =
        withContext(Dispatchers.IO) { db.readList(query) { CategoryCount(string("category"), int("count") ?: 0) } }

    // Of each group sharing tripNumber, startdate and enddate for this user and vehicle, the
    // smallest id is kept and the rest are deleted. Trips without a trip number are left alone.
    // For example, ids 4 and 9 with trip number 12 and the same dates lose 9.
    override suspend fun deleteDuplicates(user: String, vin: String): Int = withContext(Dispatchers.IO) {
        db.delete(
            "trips",
            "user=? AND vin=? AND tripNumber IS NOT NULL AND id NOT IN (SELECT MIN(id) FROM trips WHERE user=? AND vin=? " +
                    "AND tripNumber IS NOT NULL GROUP BY tripNumber, startdate, enddate)",
            arrayOf(user, vin, user, vin)
        )
    }

    override suspend fun removeTripsSafely(user: String, ids: List<Long>, vin: String): Int = withContext(Dispatchers.IO) {
        // An empty id list returns 0 without opening a transaction.
        if (ids.isEmpty()) return@withContext 0
        val marks = placeholders(ids.size)
        database.runInTransaction<Int> {
            val owned = listOf<Any?>(user, vin) + ids
            val filter = "user=? AND vin=? AND id IN ($marks)"
            val childFilter = "user=? AND vin=? AND mergedId IN ($marks)"
            // The id list is bound twice, once for the trips themselves and once for their
            // children, so the arguments are owned followed by owned. Alerts go first, while the
            // subquery can still find those trip rows.
            db.delete("trip_alerts", "tripId IN (SELECT id FROM trips WHERE $filter OR $childFilter)", (owned + owned).toTypedArray())
            // Children are deleted before their parents; the transaction makes all three deletes
            // succeed or fail together.
            db.delete("trips", childFilter, owned.toTypedArray())
            db.delete("trips", filter, owned.toTypedArray())
        }
    }

    override suspend fun updateMergedIds(user: String, ids: List<Long>, vin: String, mergedId: Long): Int =
        setMergedId(user, ids, vin, mergedId)

    override suspend fun clearMergedIds(user: String, ids: List<Long>, vin: String): Int =
        setMergedId(user, ids, vin, null)

    // A null mergedId detaches the trips, making them top-level again. Only rows of this user and
    // vehicle change, and an empty list returns 0 with no query.
    private suspend fun setMergedId(user: String, ids: List<Long>, vin: String, mergedId: Long?): Int = withContext(Dispatchers.IO) {
        if (ids.isEmpty()) return@withContext 0
        val values = ContentValues().apply { put("mergedId", mergedId) }
        db.update("trips", SQLiteDatabase.CONFLICT_ABORT, values, "user=? AND vin=? AND id IN (${placeholders(ids.size)})",
            (listOf<Any?>(user, vin) + ids).toTypedArray())
    }

    override suspend fun migrateToCustomerId(customerId: String, userLogin: String): Int = withContext(Dispatchers.IO) {
        val values = ContentValues().apply { put("user", customerId) }
        // Moves every trip stored under the login to the customer id and returns the number of
        // rows changed.
        db.update("trips", SQLiteDatabase.CONFLICT_ABORT, values, "user=?", arrayOf(userLogin))
    }
}

internal class TripAlertsDaoImpl(private val database: TDDatabase_Impl) : TripAlertsDao {

    override suspend fun create(vararg alerts: TDTripAlerts): List<Long> = withContext(Dispatchers.IO) {
        // All alerts are inserted in one transaction; an id of 0 lets SQLite assign one, and a
        // conflicting id gives -1.
        database.runInTransaction<List<Long>> {
            alerts.map { alert ->
                val values = ContentValues().apply {
                    if (alert.id != 0L) put("id", alert.id)
                    put("tripId", alert.tripId)
                    put("code", alert.code)
                }
                database.db.insert("trip_alerts", SQLiteDatabase.CONFLICT_IGNORE, values)
            }
        }
    }

    /**
     * Returns the number of alerts removed, 0 when the trip has none.
     */
    override suspend fun removeAlertsByTripId(tripId: Long): Int =
        withContext(Dispatchers.IO) { database.db.delete("trip_alerts", "tripId=?", arrayOf(tripId)) }
}

internal class ConfigurationDaoImpl(private val database: TDDatabase_Impl) : ConfigurationDao {

    /**
     * All four columns are written, key included, so an update rewrites the key with the same
     * values it matched on.
     */
    private fun TDConfiguration.values() = ContentValues().apply {
        put("vin", vin)
        put("user", user)
        put("priceFuel", priceFuel)
        put("priceElectric", priceElectric)
    }

    /**
     * The composite key (vin, user) allows at most one row; the result is null when there is none.
     */
    override suspend fun getConfiguration(vin: String, user: String): TDConfiguration? = withContext(Dispatchers.IO) {
        database.db.readList(SimpleSQLiteQuery("SELECT * FROM configuration WHERE vin=? AND user=?", arrayOf(vin, user))) {
            TDConfiguration(string("vin").orEmpty(), string("user").orEmpty(), float("priceFuel"), float("priceElectric"))
        }.firstOrNull()
    }

    override suspend fun create(vararg configurations: TDConfiguration): List<Long> = withContext(Dispatchers.IO) {
        // An existing (vin, user) row is kept and -1 is returned for it, so changing prices
        // requires update.
        configurations.map { database.db.insert("configuration", SQLiteDatabase.CONFLICT_IGNORE, it.values()) }
    }

    override suspend fun update(vararg configurations: TDConfiguration): Int = withContext(Dispatchers.IO) {
        // Matched on the composite key; the count is the number of configurations found.
        configurations.sumOf {
            database.db.update("configuration", SQLiteDatabase.CONFLICT_ABORT, it.values(), "vin=? AND user=?", arrayOf(it.vin, it.user))
        }
    }

    override suspend fun migrateToCustomerId(customerId: String, userLogin: String): Int = withContext(Dispatchers.IO) {
        // If the customer id already has a row for the same vin, the composite key clashes and
        // CONFLICT_ABORT throws.
        database.db.update("configuration", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply { put("user", customerId) },
            "user=?", arrayOf(userLogin))
    }

    override suspend fun clean(userLogin: String): Int =
        withContext(Dispatchers.IO) { database.db.delete("configuration", "user=?", arrayOf(userLogin)) }
}

internal class KnownVinsDaoImpl(private val database: TDDatabase_Impl) : KnownVinsDao {

    override suspend fun create(vararg vins: TDKnownVins): List<Long> = withContext(Dispatchers.IO) {
        vins.map {
            val values = ContentValues().apply {
                put("vin", it.vin)
                put("user", it.user)
            }
            // A second row for the same (vin, user) is ignored and gives -1.
            database.db.insert("known_vins", SQLiteDatabase.CONFLICT_IGNORE, values)
        }
    }

    override suspend fun countVin(user: String, vin: String): Int = withContext(Dispatchers.IO) {
        // Because of the composite key, the result is 0 or 1.
        database.db.query("SELECT COUNT(*) FROM known_vins WHERE user=? AND vin=?", arrayOf(user, vin))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    override suspend fun migrateToCustomerId(customerId: String, userLogin: String): Int = withContext(Dispatchers.IO) {
        // A composite key clash with an existing (vin, customerId) row makes CONFLICT_ABORT throw.
        database.db.update("known_vins", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply { put("user", customerId) },
            "user=?", arrayOf(userLogin))
    }

    /**
     * Removes only the vehicles stored under that login.
     */
    override suspend fun clean(userLogin: String): Int =
        withContext(Dispatchers.IO) { database.db.delete("known_vins", "user=?", arrayOf(userLogin)) }
}
