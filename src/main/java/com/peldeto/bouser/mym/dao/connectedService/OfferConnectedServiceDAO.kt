/*
 * Persists one offer per car and service and links each offer to a price row through the offer's
 * row id. The companion functions create or alter the table on the database passed in by the
 * upgrade code. Writes update an existing offer in place, which keeps its id and drops its old
 * price, and insert otherwise. Reads build the offer while the database is open and fetch its
 * price once it is closed. Deleting by vin collects offer ids first, so their prices can be
 * removed after the offer rows are gone.
 */
package com.peldeto.bouser.mym.dao.connectedService

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.connectedService.OfferConnectedServiceBO
import com.peldeto.bouser.mym.dao.AbstractDAO
import com.peldeto.logger.MyMLogger

/**
 * The offer of each connected service of a car (one per vin and service id). Its price is kept by
 * PriceOfferConnectedServiceDAO, linked by the offer's row id.
 */
class OfferConnectedServiceDAO(context: Context) : AbstractDAO(context) {

    companion object {
        const val TABLE_NAME = "OfferConnectedService"
        /**
         * This is the id that price rows store as fk_offer.
         */
        const val COLUMN_ID = "id"
        private const val COLUMN_VIN = "vin"
        private const val COLUMN_SERVICE_ID = "serviceId"
        private const val COLUMN_PRICING_MODEL = "pricingModel"
        // Added in version 24 of the database.
        private const val COLUMN_IS_FREE_TRIAL = "isFreeTrial"
        private const val COLUMN_FREE_TRIAL_DURATION = "freeTrialDuration"
        private const val COLUMN_FREE_TRIAL_DURATION_TYPE = "freeTrialDurationType"
        private const val COLUMN_FROM_PRICE = "fromPrice"

        /**
         * vin and service id may be NULL here, and SQLite treats NULLs as distinct under UNIQUE,
         * so such rows never conflict with each other.
         */
        private const val SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_VIN + " TEXT, " +
                COLUMN_SERVICE_ID + " TEXT, " +
                COLUMN_PRICING_MODEL + " TEXT, " +
                COLUMN_IS_FREE_TRIAL + " INTEGER, " +
                COLUMN_FREE_TRIAL_DURATION + " INTEGER, " +
                COLUMN_FREE_TRIAL_DURATION_TYPE + " TEXT, " +
                COLUMN_FROM_PRICE + " REAL, " +
                "UNIQUE (" + COLUMN_VIN + ", " + COLUMN_SERVICE_ID + "));"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }

        fun checkIfColumnNotExist(database: SQLiteDatabase, columnName: String): Boolean {
            database.rawQuery("SELECT * FROM $TABLE_NAME LIMIT 0", null).use { cursor ->
                return cursor.getColumnIndex(columnName) < 0
            }
        }

        /**
         * This has no column check, and ADD COLUMN fails when a column already exists; it
         * therefore must run only on tables made before these columns were part of
         * SQL_CREATE_TABLE, which callers can confirm with checkIfColumnNotExist.
         */
        fun upgradeTableAddFreeTrialColumns(database: SQLiteDatabase) {
            database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_IS_FREE_TRIAL INTEGER")
            database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_FREE_TRIAL_DURATION INTEGER")
            database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_FREE_TRIAL_DURATION_TYPE TEXT")
        }

        fun upgradeTableAddColumnFromPrice(database: SQLiteDatabase) {
            // The same precondition applies: the table must not already have fromPrice.
            database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_FROM_PRICE REAL")
        }
    }

    private val priceDAO = PriceOfferConnectedServiceDAO(context)

    /**
     * Writes the offer over the stored one of the same vin and service; returns its row id, -1
     * when the write failed.
     */
    @Synchronized
    fun insertOrUpdate(offer: OfferConnectedServiceBO): Long {
        var rowId = -1L
        try {
            openDatabase()
            val values = ContentValues().apply {
                put(COLUMN_VIN, offer.vin)
                put(COLUMN_SERVICE_ID, offer.serviceId)
                put(COLUMN_PRICING_MODEL, offer.pricingModel)
                put(COLUMN_IS_FREE_TRIAL, offer.isFreeTrial)
                put(COLUMN_FREE_TRIAL_DURATION, offer.freeTrialDuration)
                put(COLUMN_FREE_TRIAL_DURATION_TYPE, offer.freeTrialDurationType)
                put(COLUMN_FROM_PRICE, offer.fromPrice)
            }
            // findOfferId uses the database opened just above, so it must stay after openDatabase.
            val existingId = findOfferId(offer.vin, offer.serviceId)
            if (existingId != null) {
                // Updating in place keeps the row id, so the caller's next price write uses the
                // same key the offer already had.
                database.update(TABLE_NAME, values, "$COLUMN_ID = ?", arrayOf(existingId.toString()))
                // The old price goes with the old offer; the caller then writes the new one, if any
                priceDAO.deleteByOffer(existingId)
                rowId = existingId
            } else {
                // Only reached when no row matched, including whenever vin or serviceId is null;
                // writing an offer with a null serviceId twice therefore leaves two rows.
                rowId = database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            // Not reached when an exception is thrown, so offer.id keeps its old value on failure.
            offer.id = rowId
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert or update the offer of ${offer.serviceId}")
        } finally {
            closeDatabase()
        }
        return rowId
    }

    /**
     * The offer of the service with its price; null when the service has none.
     */
    @Synchronized
    fun getOffer(vin: String?, serviceId: String?): OfferConnectedServiceBO? {
        // Returns before opening the database, since null arguments cannot match a row anyway.
        if (vin == null || serviceId == null) return null
        var cursor: Cursor? = null
        val offer: OfferConnectedServiceBO
        try {
            openDatabase()
            cursor = database.query(TABLE_NAME, null, "$COLUMN_VIN = ? AND $COLUMN_SERVICE_ID = ?", arrayOf(vin, serviceId), null, null, null)
            // The finally block still closes the cursor and database on this early return.
            if (!cursor.moveToFirst()) return null
            offer = OfferConnectedServiceBO(
                id = cursor.getLong(cursor.getColumnIndex(COLUMN_ID)),
                pricingModel = cursor.getString(cursor.getColumnIndex(COLUMN_PRICING_MODEL)),
                vin = vin,
                serviceId = serviceId,
                isFreeTrial = cursor.intOrNull(COLUMN_IS_FREE_TRIAL),
                freeTrialDuration = cursor.intOrNull(COLUMN_FREE_TRIAL_DURATION),
                freeTrialDurationType = cursor.getString(cursor.getColumnIndex(COLUMN_FREE_TRIAL_DURATION_TYPE)),
                fromPrice = cursor.getColumnIndex(COLUMN_FROM_PRICE).let { if (cursor.isNull(it)) null else cursor.getDouble(it) }
            )
        } finally {
            cursor?.close()
            closeDatabase()
        }
        // Fetched after the database is closed, because the price DAO opens and closes it on its
        // own.
        offer.price = priceDAO.getPrice(offer.id)
        return offer
    }

    /**
     * Keeps a NULL column null rather than the 0 that getInt would return.
     */
    private fun Cursor.intOrNull(column: String): Int? = getColumnIndex(column).let { if (isNull(it)) null else getInt(it) }

    /**
     * Expects the caller to have opened the database already and does not close it.
     */
    private fun findOfferId(vin: String?, serviceId: String?): Long? {
        if (vin == null || serviceId == null) return null
        database.query(TABLE_NAME, arrayOf(COLUMN_ID), "$COLUMN_VIN = ? AND $COLUMN_SERVICE_ID = ?", arrayOf(vin, serviceId), null, null, null).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getLong(0) else null
        }
    }

    /**
     * Removes the offers of the car and their prices.
     */
    @Synchronized
    fun deleteByVin(vin: String) {
        val offerIds = ArrayList<Long>()
        try {
            openDatabase()
            // The ids are read before the delete because, once the rows are removed, they can no
            // longer be found.
            database.query(TABLE_NAME, arrayOf(COLUMN_ID), "$COLUMN_VIN = ?", arrayOf(vin), null, null, null).use { cursor ->
                while (cursor.moveToNext()) offerIds.add(cursor.getLong(0))
            }
            database.delete(TABLE_NAME, "$COLUMN_VIN = ?", arrayOf(vin))
        } finally {
            closeDatabase()
        }
        // One deleteByOffer call per collected id, made after the offer database is closed.
        offerIds.forEach { priceDAO.deleteByOffer(it) }
    }
}
