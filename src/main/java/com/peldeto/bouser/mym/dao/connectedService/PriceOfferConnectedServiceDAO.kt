/*
 * Persists at most one price per offer, keyed by the offer's row id. The companion functions
 * create or alter the table on the database passed in by the upgrade code. The offer DAO calls
 * getPrice after reading an offer and deleteByOffer when an offer is rewritten or removed, and
 * callers write the new price through insertOrUpdate. Each call opens and closes the database
 * itself.
 */
package com.peldeto.bouser.mym.dao.connectedService

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.connectedService.PriceConnectedServiceBO
import com.peldeto.bouser.mym.bo.connectedService.TypeDiscountBO
import com.peldeto.bouser.mym.dao.AbstractDAO
import com.peldeto.logger.MyMLogger

/**
 * The price of each connected service offer, linked to the offer by its row id (fk_offer). The
 * discount type is stored by its value ("multiAttributePricing").
 */
class PriceOfferConnectedServiceDAO(context: Context) : AbstractDAO(context) {

    companion object {
        const val TABLE_NAME = "PriceOfferConnectedService"
        private const val COLUMN_FK_OFFER = "fk_offer"
        private const val COLUMN_PERIOD_TYPE = "periodType"
        private const val COLUMN_PRICE = "price"
        private const val COLUMN_CURRENCY = "currency"
        // Added in version 24 of the database.
        private const val COLUMN_TYPE_DISCOUNT = "columnTypeDiscount"

        /**
         * Keying on fk_offer alone allows one price per offer, which insertOrUpdate overwrites. No
         * REFERENCES clause is declared, so removing a price when its offer goes depends on the
         * offer DAO calling deleteByOffer.
         */
        private const val SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                COLUMN_FK_OFFER + " INTEGER NOT NULL, " +
                COLUMN_PERIOD_TYPE + " TEXT, " +
                COLUMN_PRICE + " REAL, " +
                COLUMN_CURRENCY + " TEXT, " +
                COLUMN_TYPE_DISCOUNT + " TEXT, " +
                "PRIMARY KEY (" + COLUMN_FK_OFFER + "));"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }

        fun checkIfColumnNotExist(database: SQLiteDatabase, columnName: String): Boolean {
            database.rawQuery("SELECT * FROM $TABLE_NAME LIMIT 0", null).use { cursor ->
                return cursor.getColumnIndex(columnName) < 0
            }
        }

        fun upgradeTableAddColumnTypeDiscount(database: SQLiteDatabase) {
            // ADD COLUMN fails when the column already exists, so this must run only on tables
            // made before the column was part of SQL_CREATE_TABLE; checkIfColumnNotExist can
            // confirm that.
            database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_TYPE_DISCOUNT TEXT")
        }
    }

    /**
     * Writes the price of the offer fk_offer; returns false without an offer id or when the write
     * failed.
     */
    @Synchronized
    fun insertOrUpdate(price: PriceConnectedServiceBO): Boolean {
        // A missing offer id returns false before the database is opened.
        val offerId = price.fk_offer ?: return false
        var rowId = -1L
        try {
            openDatabase()
            val values = ContentValues().apply {
                put(COLUMN_FK_OFFER, offerId)
                put(COLUMN_PERIOD_TYPE, price.periodType)
                put(COLUMN_PRICE, price.price)
                put(COLUMN_CURRENCY, price.currency)
                // A null discount type is stored as NULL.
                put(COLUMN_TYPE_DISCOUNT, price.typeDiscount?.value)
            }
            rowId = database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert or update the price of offer $offerId")
        } finally {
            closeDatabase()
        }
        // An exception leaves rowId at -1, which turns into false here.
        return rowId > -1
    }

    @Synchronized
    fun getPrice(offerId: Long): PriceConnectedServiceBO? {
        var cursor: Cursor? = null
        try {
            openDatabase()
            // Because fk_offer is the primary key, at most one row can match.
            cursor = database.query(TABLE_NAME, null, "$COLUMN_FK_OFFER = ?", arrayOf(offerId.toString()), null, null, null)
            if (!cursor.moveToFirst()) return null
            val typeDiscount = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE_DISCOUNT))
            return PriceConnectedServiceBO(
                periodType = cursor.getString(cursor.getColumnIndex(COLUMN_PERIOD_TYPE)),
                price = cursor.getColumnIndex(COLUMN_PRICE).let { if (cursor.isNull(it)) null else cursor.getDouble(it) },
                currency = cursor.getString(cursor.getColumnIndex(COLUMN_CURRENCY)),
                typeDiscount = TypeDiscountBO.values().firstOrNull { it.value == typeDiscount },
                fk_offer = offerId
            )
        } finally {
            // The finally block runs after the return value is built, so the cursor stays open
            // while it is read.
            cursor?.close()
            closeDatabase()
        }
    }

    @Synchronized
    fun deleteByOffer(offerId: Long) {
        try {
            openDatabase()
            // Deleting an id that has no price simply removes no rows.
            database.delete(TABLE_NAME, "$COLUMN_FK_OFFER = ?", arrayOf(offerId.toString()))
        } finally {
            closeDatabase()
        }
    }
}
