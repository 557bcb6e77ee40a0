/*
 * Persists the connected services of each car and returns them with their offers attached. The
 * companion functions create or widen the table on the database passed in by the upgrade code.
 * Each instance call opens and closes the database on its own. Reads first collect rows ordered by
 * id and then, once the database is closed, fetch each service's offer from its own
 * OfferConnectedServiceDAO. Deleting a car's services is followed by deleting its offers, which in
 * turn removes their prices.
 */
package com.peldeto.bouser.mym.dao.connectedService

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO
import com.peldeto.bouser.mym.dao.AbstractDAO
import com.peldeto.logger.MyMLogger

/**
 * Connected services of each car, one row per car and service id. The offer of a service is kept
 * by OfferConnectedServiceDAO and its price by PriceOfferConnectedServiceDAO; getServicesWithOffer
 * and getAllServicesByVin read them back with the service.
 */
class CarConnectedServicesDAO(context: Context) : AbstractDAO(context) {

    companion object {
        const val TABLE_NAME = "CarConnectedServices"
        private const val COLUMN_ID = "id"
        private const val COLUMN_VIN = "vin"
        private const val COLUMN_SERVICE_ID = "serviceId"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_DESCRIPTION = "description"
        private const val COLUMN_URL_SSO = "urlSso"
        private const val COLUMN_URL_CVS = "urlCvs"
        private const val COLUMN_SUBSCRIPTION_URL = "subscriptionUrl"
        // Added in version 15 of the database.
        private const val COLUMN_URL = "url"
        private const val COLUMN_PRICE = "price"
        private const val COLUMN_CURRENCY = "currency"
        // Added in version 16 of the database.
        private const val COLUMN_CATEGORY = "category"

        /**
         * The UNIQUE pair is the conflict that insertOrUpdate's CONFLICT_REPLACE resolves. A
         * replace deletes the old row and inserts a new one with a fresh AUTOINCREMENT id, so an
         * updated service moves to the end of the id order used by query.
         */
        private const val SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_VIN + " TEXT NOT NULL, " +
                COLUMN_SERVICE_ID + " TEXT NOT NULL, " +
                COLUMN_TITLE + " TEXT, " +
                COLUMN_DESCRIPTION + " TEXT, " +
                COLUMN_URL_SSO + " TEXT, " +
                COLUMN_URL_CVS + " TEXT, " +
                COLUMN_SUBSCRIPTION_URL + " TEXT, " +
                COLUMN_URL + " TEXT, " +
                COLUMN_PRICE + " TEXT, " +
                COLUMN_CURRENCY + " TEXT, " +
                COLUMN_CATEGORY + " TEXT, " +
                "UNIQUE (" + COLUMN_VIN + ", " + COLUMN_SERVICE_ID + "));"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }

        /**
         * For tables created before version 15; the three columns are created with the table
         * since then.
         */
        fun upgradeTableAddColumnUrlPrice(database: SQLiteDatabase) {
            // Each column is checked on its own, so a table that already has some of the three
            // only gains the ones it lacks.
            for (column in arrayOf(COLUMN_URL, COLUMN_PRICE, COLUMN_CURRENCY)) {
                if (checkIfColumnNotExist(database, column)) {
                    database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $column TEXT")
                }
            }
        }

        fun upgradeTableAddColumnCategorization(database: SQLiteDatabase) {
            if (checkIfColumnNotExist(database, COLUMN_CATEGORY)) {
                database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_CATEGORY TEXT")
            }
        }

        private fun checkIfColumnNotExist(database: SQLiteDatabase, columnName: String): Boolean {
            // use closes the cursor even though the return leaves the block early.
            database.rawQuery("SELECT * FROM $TABLE_NAME LIMIT 0", null).use { cursor ->
                return cursor.getColumnIndex(columnName) < 0
            }
        }
    }

    /**
     * Each DAO instance owns its own offer DAO, which owns a price DAO, so one constructor call
     * builds the whole chain.
     */
    private val offerDAO = OfferConnectedServiceDAO(context)

    /**
     * carID is written to the vin column, and cursorToService reads it back into carID.
     */
    private fun toContentValues(service: ServicesConnectedBO) = ContentValues().apply {
        put(COLUMN_VIN, service.carID)
        put(COLUMN_SERVICE_ID, service.serviceID)
        put(COLUMN_TITLE, service.title)
        put(COLUMN_DESCRIPTION, service.description)
        put(COLUMN_URL_SSO, service.urlSso)
        put(COLUMN_URL_CVS, service.urlCvs)
        put(COLUMN_SUBSCRIPTION_URL, service.subscriptionURL)
        put(COLUMN_URL, service.url)
        put(COLUMN_PRICE, service.price)
        put(COLUMN_CURRENCY, service.currency)
        put(COLUMN_CATEGORY, service.category)
    }

    private fun cursorToService(cursor: Cursor) = ServicesConnectedBO(
        carID = cursor.getString(cursor.getColumnIndex(COLUMN_VIN)),
        serviceID = cursor.getString(cursor.getColumnIndex(COLUMN_SERVICE_ID)),
        title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)),
        description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)),
        urlSso = cursor.getString(cursor.getColumnIndex(COLUMN_URL_SSO)),
        url = cursor.getString(cursor.getColumnIndex(COLUMN_URL)),
        price = cursor.getColumnIndex(COLUMN_PRICE).let { if (cursor.isNull(it)) null else cursor.getDouble(it) },
        currency = cursor.getString(cursor.getColumnIndex(COLUMN_CURRENCY)),
        urlCvs = cursor.getString(cursor.getColumnIndex(COLUMN_URL_CVS)),
        category = cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY)),
        subscriptionURL = cursor.getString(cursor.getColumnIndex(COLUMN_SUBSCRIPTION_URL))
    )

    /**
     * Writes the service over the stored one with the same vin and service id. Returns the row id,
     * -1 when the write failed (for example without vin or service id).
     */
    @Synchronized
    fun insertOrUpdate(service: ServicesConnectedBO): Long {
        var rowId = -1L
        try {
            openDatabase()
            // Any exception leaves rowId at -1, so callers get a failure value rather than a
            // throw.
            rowId = database.insertWithOnConflict(TABLE_NAME, null, toContentValues(service), SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert or update the connected service ${service.serviceID}")
        } finally {
            closeDatabase()
        }
        return rowId
    }

    private fun query(selection: String, args: Array<String?>): List<ServicesConnectedBO> {
        val services = ArrayList<ServicesConnectedBO>()
        var cursor: Cursor? = null
        try {
            openDatabase()
            // Ordering by id makes firstOrNull in getServicesWithOffer return the oldest matching
            // row.
            cursor = database.query(TABLE_NAME, null, selection, args, null, null, COLUMN_ID)
            while (cursor.moveToNext()) {
                services.add(cursorToService(cursor))
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        // Runs after the cursor and database are closed, with one getOffer call per service, each
        // opening and closing the database itself.
        services.forEach { it.offer = offerDAO.getOffer(it.carID, it.serviceID) }
        return services
    }

    /**
     * The service of the car with its offer. With isServiceIdMatch the service id must be equal
     * (ignoring case); otherwise it only has to contain serviceID (ignoring case). Null when no
     * service matches.
     */
    @Synchronized
    fun getServicesWithOffer(serviceID: String?, vin: String?, isServiceIdMatch: Boolean): ServicesConnectedBO? {
        return if (isServiceIdMatch) {
            // COLLATE NOCASE applies only to the service id, so the vin must match exactly.
            query("$COLUMN_VIN = ? AND $COLUMN_SERVICE_ID = ? COLLATE NOCASE", arrayOf(vin, serviceID)).firstOrNull()
        } else {
            // The service id is wrapped in % wildcards; for example, "nav" matches a stored
            // "ConnectedNav". A null serviceID becomes the pattern "%null%", and any % or _ inside
            // serviceID acts as a wildcard too.
            query("$COLUMN_VIN = ? AND $COLUMN_SERVICE_ID LIKE ?", arrayOf(vin, "%$serviceID%")).firstOrNull()
        }
    }

    @Synchronized
    fun getAllServicesByVin(vin: String?): List<ServicesConnectedBO> = query("$COLUMN_VIN = ?", arrayOf(vin))

    /**
     * Removes the services of the car, with their offers and prices.
     */
    @Synchronized
    fun deleteByVin(vin: String) {
        try {
            openDatabase()
            database.delete(TABLE_NAME, "$COLUMN_VIN = ?", arrayOf(vin))
        } finally {
            closeDatabase()
        }
        // Runs after this table's rows are gone and the database is closed; the offer DAO then
        // removes the prices linked to those offers.
        offerDAO.deleteByVin(vin)
    }
}
