/*
 * Keeps one DealerExtraBO in an SQLite table. insertOrUpdate empties the table and writes the new
 * row inside one transaction, and getDealerExtraBO reads the first row back. Each method opens and
 * closes the database through AbstractDAO around its work. Both are synchronized, so calls on one
 * instance don't interleave. createTable must have run on the database first.
 */
package com.peldeto.bouser.mym.bo

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.peldeto.bouser.mym.dao.AbstractDAO
import com.peldeto.logger.MyMLogger

class DealerDetailsDAO(ctx: Context) : AbstractDAO(ctx.applicationContext) {

    /**
     * Takes the dealer id from the current row; is_carac_rdvi is true whenever the cursor holds
     * any row at all.
     */
    private fun cursorToBO(cursor: Cursor): DealerExtraBO = DealerExtraBO(
        dealer_id = cursor.getString(cursor.getColumnIndex(COLUMN_DEALER_ID)),
        is_carac_rdvi = cursor.count > 0
    )


    private fun boToContentValues(dealerExtraBO: DealerExtraBO): ContentValues =
        ContentValues().apply {
            put(COLUMN_DEALER_ID, dealerExtraBO.dealer_id)
            put(COLUMN_IS_CARAC_RDVI, dealerExtraBO.is_carac_rdvi)
        }

    /**
     * Insert or replace DealerDetails
     *
     * @param dealerExtraBO [DealerExtraBO] object to be inserted or updated
     *
     */
    @Synchronized
    fun insertOrUpdate(dealerExtraBO: DealerExtraBO): Boolean {
        var id: Long = -1

        openDatabase()

        database.beginTransaction()
        try {
            // Deleting every row first leaves only the row inserted next in the table.
            database.delete(TABLE_NAME, null, null)
            id = database.insertWithOnConflict(
                TABLE_NAME, null,
                boToContentValues(dealerExtraBO), SQLiteDatabase.CONFLICT_REPLACE
            )
            // Only a positive row id commits; a failed insert or an exception makes endTransaction
            // roll back, bringing the deleted rows back.
            if (id > 0) database.setTransactionSuccessful()
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insertOrUpdate or update UserBO ")
        } finally {
            database.endTransaction()
            closeDatabase()
        }

        return id > 0
    }

    @Synchronized
    fun getDealerExtraBO(): DealerExtraBO? {
        var userBO: DealerExtraBO? = null

        openDatabase()

        val c: Cursor? = database.rawQuery("SELECT * FROM $TABLE_NAME", null)

        c?.run {
            if (this.count > 0) {
                moveToFirst()
                userBO = cursorToBO(this)
            }
            close()
        }

        closeDatabase()

        return userBO
    }

    companion object {

        /**Table name */
        internal const val TABLE_NAME = "DealerDetailsForAppointment"
        const val COLUMN_DEALER_ID = "dealer_id"
        private const val COLUMN_IS_CARAC_RDVI = "is_carac_rdvi"
        private const val SQL_CREATE_TABLE =
            ("CREATE TABLE $TABLE_NAME(" + COLUMN_DEALER_ID + " TEXT NOT NULL, $COLUMN_IS_CARAC_RDVI INTEGER DEFAULT 0 ,PRIMARY KEY " + "(" + COLUMN_DEALER_ID + ")" + ");")

        @JvmStatic
        fun createTable(database: SQLiteDatabase) {
            // Runs CREATE TABLE only when the table is missing, so repeated calls keep existing
            // data.
            if (!AbstractDAO.isTableExists(database, TABLE_NAME)) {
                database.execSQL(SQL_CREATE_TABLE)
            }
        }
    }
}
