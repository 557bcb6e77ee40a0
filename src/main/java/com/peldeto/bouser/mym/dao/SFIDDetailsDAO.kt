/*
 * Holds the latest SFID and its timestamp in a table that is kept to at most one row.
 * insertOrUpdate wipes and refills the table inside one transaction, and getSfidExtraBO reads back
 * the single row through cursorToBO. Both public methods are synchronized and open and close the
 * database around their work.
 */
package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.peldeto.bouser.mym.bo.SFIDExtraBO
import com.peldeto.logger.MyMLogger

class SFIDDetailsDAO(ctx: Context) : AbstractDAO(ctx.applicationContext) {

    companion object {
        const val TABLE_NAME = "SfidDetails"
        const val COLUMN_SFID = "sfid"
        private const val COLUMN_SFID_TIMESTAMP = "sfidTimeStamp"

        /**
         * The sfid column is NOT NULL, so a BO whose sfid is null cannot be stored, and
         * insertOrUpdate then returns false.
         */
        private const val SQL_CREATE_TABLE = """CREATE TABLE $TABLE_NAME($COLUMN_SFID TEXT NOT NULL, $COLUMN_SFID_TIMESTAMP TEXT, PRIMARY KEY ($COLUMN_SFID));"""
        @JvmStatic
        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }
    }

    /**
     * Reads by column name, so the column order of SELECT * does not matter; the timestamp can
     * come back null because that column allows NULL.
     */
    private fun cursorToBO(cursor: Cursor): SFIDExtraBO {
        return SFIDExtraBO().apply {
            sfid = cursor.getString(cursor.getColumnIndex(COLUMN_SFID))
            sfidTimeStamp = cursor.getString(cursor.getColumnIndex(COLUMN_SFID_TIMESTAMP))
        }
    }

    private fun boToContentValues(extraBO: SFIDExtraBO): ContentValues {
        return ContentValues().apply {
            put(COLUMN_SFID, extraBO.sfid)
            put(COLUMN_SFID_TIMESTAMP, extraBO.sfidTimeStamp)
        }
    }

    @Synchronized
    fun insertOrUpdate(sfidExtraBO: SFIDExtraBO): Boolean {
        var res = -1L
        try {
            openDatabase()
            database!!.beginTransaction()
            try {
                // Clear the table so that only the latest entry is kept.
                database!!.delete(TABLE_NAME, null, null)

                // After the clear, the table holds at most this one row. The delete and the insert run
                // in one transaction, so if the insert fails, the previous entry is kept.
                res = database!!.insertWithOnConflict(TABLE_NAME, null, boToContentValues(sfidExtraBO),
                        SQLiteDatabase.CONFLICT_REPLACE)
                // A -1 result leaves the transaction unmarked, so endTransaction below also rolls
                // back the delete.
                if (res != -1L) {
                    database!!.setTransactionSuccessful()
                }
            } finally {
                // Runs on both success and exception; if the insert threw, the transaction was
                // never marked and the earlier row survives, after which the outer catch logs and
                // returns false.
                database!!.endTransaction()
            }
        } catch (e: Exception) {
            res = -1
            MyMLogger.e(e, "Could not insertOrUpdate or update UserBO ")
        } finally {
            closeDatabase()
        }

        // A committed insert yields a positive row id, so true means the new entry replaced the
        // old one.
        return res > 0
    }

    /**
     * Returns the stored entry, or null when the table is empty; there is no catch here, so a
     * query failure reaches the caller after the cursor and database are closed.
     */
    @Synchronized
    fun getSfidExtraBO(): SFIDExtraBO? {
        var sfidExtraBO: SFIDExtraBO? = null
        var cursor: Cursor? = null
        try {
            openDatabase()
            cursor = database?.rawQuery("SELECT * FROM $TABLE_NAME", null)
            // With the table kept to one row, the first row is the only one.
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                sfidExtraBO = cursorToBO(cursor)
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return sfidExtraBO
    }
}
