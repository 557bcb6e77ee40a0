/*
 * Stores charging tips in a SQLite table keyed by an integer id and reads them back filtered by
 * vehicle type. insertChargingTip converts a ChargingTipBO through dataToContentValues and
 * replaces any row with the same id. getChargingTips walks its query cursor through
 * cursorToChargingTip. Each public method is synchronized on the instance and closes the database
 * in a finally block.
 */
package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.ChargingTipBO
import com.peldeto.logger.MyMLogger

class ChargingTipDAO(ctx: Context) : AbstractDAO(ctx) {
    companion object {
        private const val TABLE_NAME = "Charging_Tip"

        // Columns
        private const val COLUMN_CHARGING_TIP_ID = "id"
        /**
         * The primary key on id makes CONFLICT_REPLACE in insertChargingTip replace the stored row
         * for a repeated id instead of adding a second one.
         */
        private const val PK_COLUMN = COLUMN_CHARGING_TIP_ID

        private const val COLUMN_TITLE = "title"
        private const val COLUMN_DESCRIPTION = "description"
        private const val COLUMN_TYPE = "vehicle_type"
        private const val COLUMN_URL = "url"
        private const val COLUMN_URL_LABEL = "url_label"

        private val ALL_COLUMNS =
            (arrayOf<String>(
                COLUMN_CHARGING_TIP_ID, COLUMN_TITLE, COLUMN_DESCRIPTION, COLUMN_TYPE, COLUMN_URL, COLUMN_URL_LABEL))
        // Sql creation table query

        private const val SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                COLUMN_CHARGING_TIP_ID + " INTEGER NOT NULL, " +
                COLUMN_TITLE + " TEXT, " +
                COLUMN_DESCRIPTION + " TEXT, " +
                COLUMN_TYPE + " TEXT, " +
                COLUMN_URL + " TEXT, " +
                COLUMN_URL_LABEL + " TEXT, " +
                "PRIMARY KEY (" + PK_COLUMN + ")" + ");"

        // Creates the charging tip table
        fun createTable(database: SQLiteDatabase) {
            // IF NOT EXISTS in the statement makes this a no-op when the table already exists.
            database.execSQL(SQL_CREATE_TABLE)
        }
    }

    private fun dataToContentValues(chargingTipBO: ChargingTipBO): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_CHARGING_TIP_ID, chargingTipBO.id)
        values.put(COLUMN_TITLE, chargingTipBO.title)
        values.put(COLUMN_DESCRIPTION, chargingTipBO.description)
        values.put(COLUMN_URL, chargingTipBO.url)
        values.put(COLUMN_TYPE, chargingTipBO.vehicle_type)
        values.put(COLUMN_URL_LABEL, chargingTipBO.url_label)
        return values
    }

    /**
     * The arguments are positional and must follow the ChargingTipBO constructor order, which puts
     * vehicle type second and the url label before the url. With a null cursor each safe call
     * yields null, so every argument is null.
     */
    private fun cursorToChargingTip(cursor: Cursor?): ChargingTipBO {
        return ChargingTipBO(cursor?.getInt(cursor.getColumnIndex(COLUMN_CHARGING_TIP_ID)),
            cursor?.getString(cursor.getColumnIndex(COLUMN_TYPE)),
            cursor?.getString(cursor.getColumnIndex(COLUMN_TITLE)),
            cursor?.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)),
            cursor?.getString(cursor.getColumnIndex(COLUMN_URL_LABEL)),
            cursor?.getString(cursor.getColumnIndex(COLUMN_URL))
        )
    }

    @Synchronized
    fun insertChargingTip(chargingTip: ChargingTipBO) {
        openDatabase()
        try {
            database.insertWithOnConflict(TABLE_NAME,
                null,
                dataToContentValues(chargingTip),
                SQLiteDatabase.CONFLICT_REPLACE)
        }
        catch (e: Exception) {
            MyMLogger.e(e, "Could not insertForOperation or update contract ")
        } finally {
            closeDatabase()
        }
    }

    @Synchronized
    fun getChargingTips(carType: String): List<ChargingTipBO> {
        var cursor: Cursor? = null
        openDatabase()
        val chargingTipArrayList = ArrayList<ChargingTipBO>()
        try {
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, "$COLUMN_TYPE = ?", arrayOf(carType), null, null, null)
            if (cursor != null && cursor.count > 0) {
                // A new cursor sits before the first row, so this first moveToNext lands on row 0;
                // the count check above ensures that row exists.
                cursor.moveToNext()
                while (!cursor.isAfterLast) {
                    chargingTipArrayList.add(cursorToChargingTip(cursor))
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            MyMLogger.e(e, "getAllChargingTip " + e.message)
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return chargingTipArrayList
    }
}
