/*
 * Keeps one map-and-software update record per vin in a SQLite table, and writes, deletes and
 * reads that record. createTable must run on the database before any other call. Each public
 * method opens the inherited database, runs one statement on `database`, and closes it in
 * `finally`. Writes flatten MapSoftUpdateData into ContentValues and store its MapSoft fields as
 * text. Reads turn that text back through getMapSoftValue. Exceptions are logged and become false
 * or null, so callers never see them thrown.
 */
package com.peldeto.mmx.userprofile.implementation.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.userprofile.implementation.entity.MapSoft
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData
import com.peldeto.mmx.userprofile.implementation.entity.getMapSoftValue

/**
 * Gives row-level access to the MapSoftUpdate table; all schema details stay private in the
 * companion, so only this class knows column names.
 */
class MapSoftUpdateDAO(context: Context): AbstractDAO(context) {

    companion object {
        /**
         * The column constants below are used three ways: to build the schema in SQL_CREATE_TABLE,
         * as keys in getContentValues, and in reads through ALL_COLUMNS. Renaming one keeps these
         * in step, but it changes the schema, and an existing table would not gain the new name.
         */
        private const val TABLE_NAME = "MapSoftUpdate"

        // Table Columns names
        private const val COLUMN_VIN = "vin"
        private const val COLUMN_UPDATEDATE = "updateDate"
        private const val COLUMN_UPDATETYPE = "updateType"
        private const val COLUMN_UPDATEJOURNEYTYPE = "updateJourneyType"
        private const val COLUMN_URLHELP = "urlHelp"
        private const val COLUMN_MAPINFOURL = "mapInfoUrl"
        private const val COLUMN_MAPINFOVERSION = "mapInfoVersion"
        private const val COLUMN_MAPINFODATE = "mapInfoDate"
        private const val COLUMN_MAPINFOUPDATESTATUS = "mapInfoUpdateStatus"
        private const val COLUMN_MAPINFOLICENCEURL = "mapInfoLicenceUrl"
        private const val COLUMN_MAPINFOACTIVATIONCODE = "mapInfoActivationCode"
        private const val COLUMN_MAPINFOFREEDOWNLOADENDDATE = "mapInfoFreeDownloadEndDate"
        private const val COLUMN_SOFTINFOURL = "softInfoUrl"
        private const val COLUMN_SOFTINFOVERSION = "softInfoVersion"
        private const val COLUMN_SOFTINFODATE = "softInfoDate"
        private const val COLUMN_SOFTINFOUPDATESTATUS = "softInfoUpdateStatus"
        private const val COLUMN_SOFTINFOLICENCEURL = "softInfoLicenceUrl"
        private const val COLUMN_SOFTINFOACTIVATIONCODE = "softInfoActivationCode"
        private const val COLUMN_SOFTINFOFREEDOWNLOADENDDATE = "softInfoFreeDownloadEndDate"
        private const val COLUMN_OSPCURL = "osPCUrl"
        private const val COLUMN_OSMACURL = "osMacUrl"

        // Database creation sql statement
        private val SQL_CREATE_TABLE =
                "CREATE TABLE ${TABLE_NAME} (\n" +
                "            ${COLUMN_VIN} TEXT PRIMARY KEY,\n" +
                "            ${COLUMN_UPDATEDATE} INTEGER,\n" +
                "            ${COLUMN_UPDATETYPE} TEXT NOT NULL,\n" +
                "            ${COLUMN_UPDATEJOURNEYTYPE} TEXT NOT NULL,\n" +
                "            ${COLUMN_URLHELP} TEXT,\n" +
                "            ${COLUMN_MAPINFOURL} TEXT,\n" +
                "            ${COLUMN_MAPINFOVERSION} TEXT,\n" +
                "            ${COLUMN_MAPINFODATE} INTEGER,\n" +
                "            ${COLUMN_MAPINFOUPDATESTATUS} TEXT,\n" +
                "            ${COLUMN_MAPINFOLICENCEURL} TEXT,\n" +
                "            ${COLUMN_MAPINFOACTIVATIONCODE} TEXT,\n" +
                "            ${COLUMN_MAPINFOFREEDOWNLOADENDDATE} INTEGER,\n" +
                "            ${COLUMN_SOFTINFOURL} TEXT,\n" +
                "            ${COLUMN_SOFTINFOVERSION} TEXT,\n" +
                "            ${COLUMN_SOFTINFODATE} INTEGER,\n" +
                "            ${COLUMN_SOFTINFOUPDATESTATUS} TEXT,\n" +
                "            ${COLUMN_SOFTINFOLICENCEURL} TEXT,\n" +
                "            ${COLUMN_SOFTINFOACTIVATIONCODE} TEXT,\n" +
                "            ${COLUMN_SOFTINFOFREEDOWNLOADENDDATE} INTEGER,\n" +
                "            ${COLUMN_OSPCURL} TEXT,\n" +
                "            ${COLUMN_OSMACURL} TEXT\n" +
                "        );"
        /**
         * Projection for getMapSoftData. Rows are read by column name through getColumnIndex, so
         * the order here need not match the table, but any column the mapper reads must appear in
         * this list.
         */
        private val ALL_COLUMNS = arrayOf(COLUMN_VIN, COLUMN_UPDATEDATE, COLUMN_UPDATETYPE, COLUMN_UPDATEJOURNEYTYPE, COLUMN_URLHELP,
                COLUMN_MAPINFOURL, COLUMN_MAPINFOVERSION, COLUMN_MAPINFODATE, COLUMN_MAPINFOUPDATESTATUS, COLUMN_MAPINFOLICENCEURL,
                COLUMN_MAPINFOACTIVATIONCODE, COLUMN_MAPINFOFREEDOWNLOADENDDATE, COLUMN_SOFTINFOURL, COLUMN_SOFTINFOVERSION,
                COLUMN_SOFTINFODATE, COLUMN_SOFTINFOUPDATESTATUS, COLUMN_SOFTINFOLICENCEURL, COLUMN_SOFTINFOACTIVATIONCODE,
                COLUMN_SOFTINFOFREEDOWNLOADENDDATE, COLUMN_OSPCURL, COLUMN_OSMACURL)

        /**
         * The statement has no IF NOT EXISTS, so running it on a database where the table already
         * exists makes execSQL throw; nothing here catches that.
         */
        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
            MyMLogger.i("Map&Soft table created")
        }
    }

    /**
     * Keys are the column names. Plain fields are put with their own types, and a null value
     * becomes SQL NULL. Every column is filled, so a replace in insertOrUpdate leaves no value
     * from the old row.
     */
    private fun getContentValues(data: MapSoftUpdateData): ContentValues {
        // Create a new map of values, where column names are the keys
        val values = ContentValues().apply {
            put(COLUMN_VIN, data.vin)
            put(COLUMN_UPDATEDATE, data.updateDate)
            // The string template stores the MapSoft value as its text form; the mapper hands this
            // same text to getMapSoftValue, so the two must agree.
            put(COLUMN_UPDATETYPE, "${data.updateType}")
            put(COLUMN_UPDATEJOURNEYTYPE, "${data.updateJourneyType}")
            put(COLUMN_URLHELP, data.urlHelp)
            put(COLUMN_MAPINFOURL, data.mapInfoUrl)
            put(COLUMN_MAPINFOVERSION, data.mapInfoVersion)
            put(COLUMN_MAPINFODATE, data.mapInfoDate)
            put(COLUMN_MAPINFOUPDATESTATUS, "${data.mapInfoUpdateStatus}")
            put(COLUMN_MAPINFOLICENCEURL, data.mapInfoLicenceUrl)
            put(COLUMN_MAPINFOACTIVATIONCODE, data.mapInfoActivationCode)
            put(COLUMN_MAPINFOFREEDOWNLOADENDDATE, data.mapInfoFreeDownloadEndDate)
            put(COLUMN_SOFTINFOURL, data.softInfoUrl)
            put(COLUMN_SOFTINFOVERSION, data.softInfoVersion)
            put(COLUMN_SOFTINFODATE, data.softInfoDate)
            put(COLUMN_SOFTINFOUPDATESTATUS, "${data.softInfoUpdateStatus}")
            put(COLUMN_SOFTINFOLICENCEURL, data.softInfoLicenceUrl)
            put(COLUMN_SOFTINFOACTIVATIONCODE, data.softInfoActivationCode)
            put(COLUMN_SOFTINFOFREEDOWNLOADENDDATE, data.softInfoFreeDownloadEndDate)
            put(COLUMN_OSPCURL, data.osPCUrl)
            put(COLUMN_OSMACURL, data.osMacUrl)
        }

        return values
    }

    /**
     * vin is the table's PRIMARY KEY, so with CONFLICT_REPLACE a second call for the same vin
     * removes the old row and inserts the new one. One call therefore serves as both insert and
     * update.
     */
    fun insertOrUpdate(data: MapSoftUpdateData): Boolean {
        try {
            openDatabase()
            val ret = database.insertWithOnConflict(
                TABLE_NAME,
                null,
                getContentValues(data),
                SQLiteDatabase.CONFLICT_REPLACE
            )
            // insertWithOnConflict returns the new row ID, or -1 on failure, so a failed write
            // gives false.
            return ret > 0
        } catch (e: Exception) {
            // The exception is only logged; control then reaches the final return false, after
            // finally has closed the database.
            MyMLogger.e(e, "Error in insert: ${e.message}")
        } finally {
            closeDatabase()
        }
        return false
    }

    /**
     * Deletes by bound vin argument, so the value is never spliced into the SQL. delete returns
     * the number of rows removed. Since vin is the key, that is 0 or 1: an unknown vin gives
     * false, as does any exception.
     */
    fun delete(vin: String): Boolean {
        try {
            openDatabase()
            val ret = database.delete(TABLE_NAME, "${COLUMN_VIN} = ? ",
                    arrayOf(vin))
            return ret > 0
        } catch (e: Exception) {
            MyMLogger.e(e, "Error in insert: ${e.message}")
        } finally {
            closeDatabase()
        }
        return false
    }

    fun getMapSoftData(vin: String): MapSoftUpdateData? {
        var cursor: Cursor?= null
        try {
            openDatabase()

            // distinct is true and the filter is on the primary key, so the cursor holds at most
            // one row.
            cursor = database.query(true, TABLE_NAME, ALL_COLUMNS,
                "${COLUMN_VIN} = ? ", arrayOf(vin), null,null, null, null)

            // A new cursor sits before its first row, so moveToFirst must come before the mapper
            // reads the current row. An empty result returns null, the same as an error.
            if (cursor != null && cursor.count == 1) {
                cursor.moveToFirst()
                // The object is fully built from the cursor before finally closes it, so the
                // returned data does not depend on the closed cursor.
                return getMapSoftData(cursor)
            } else {
                return null
            }
        } catch (e: Exception) {
            MyMLogger.e(e, "Error in insert: ${e.message}")
        } finally {
            // The cursor is closed before the database. It is still null if openDatabase or query
            // threw.
            cursor?.close()
            closeDatabase()
        }
        return null
    }

    /**
     * Maps the cursor's current row and does not move the cursor. The vin, date and both types
     * fill the constructor first, then each optional field is set one by one.
     */
    private fun getMapSoftData(cursor: Cursor): MapSoftUpdateData {
        val vin : String = cursor.getString(cursor.getColumnIndex(COLUMN_VIN))
        val updateDate : Long = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATEDATE))
        // Stored text goes back through getMapSoftValue to give a MapSoft, the reverse of the
        // template in getContentValues.
        val updateType : MapSoft =
                cursor.getString(cursor.getColumnIndex(COLUMN_UPDATETYPE)).getMapSoftValue()
        val jType: MapSoft =
                cursor.getString(cursor.getColumnIndex(COLUMN_UPDATEJOURNEYTYPE)).getMapSoftValue()

        val ret = MapSoftUpdateData(vin, updateDate, updateType, jType)

        val urlHelp : String = cursor.getString(cursor.getColumnIndex(COLUMN_URLHELP))
        ret.urlHelp = urlHelp

        val mapInfoUrl : String = cursor.getString(cursor.getColumnIndex(COLUMN_MAPINFOURL))
        ret.mapInfoUrl = mapInfoUrl

        val mapInfoVersion: String = cursor.getString(cursor.getColumnIndex(COLUMN_MAPINFOVERSION))
        ret.mapInfoVersion = mapInfoVersion

        // Date columns were created as INTEGER and written from the data's values, so they are
        // read back with getLong.
        val mapInfoDate : Long = cursor.getLong(cursor.getColumnIndex(COLUMN_MAPINFODATE))
        ret.mapInfoDate = mapInfoDate

        // Status columns take the same text-to-MapSoft path as the two type columns.
        val mapInfoUpdateStatus =
                cursor.getString(cursor.getColumnIndex(COLUMN_MAPINFOUPDATESTATUS)).getMapSoftValue()
        ret.mapInfoUpdateStatus = mapInfoUpdateStatus

        val mapInfoLicenceUrl : String = cursor.getString(cursor.getColumnIndex(COLUMN_MAPINFOLICENCEURL))
        ret.mapInfoLicenceUrl = mapInfoLicenceUrl

        val mapInfoActivationCode: String = cursor.getString(cursor.getColumnIndex(COLUMN_MAPINFOACTIVATIONCODE))
        ret.mapInfoActivationCode = mapInfoActivationCode

        val mapInfoFreeDownloadEndDate : Long =
                cursor.getLong(cursor.getColumnIndex(COLUMN_MAPINFOFREEDOWNLOADENDDATE))
        ret.mapInfoFreeDownloadEndDate = mapInfoFreeDownloadEndDate

        val softInfoUrl : String = cursor.getString(cursor.getColumnIndex(COLUMN_SOFTINFOURL))
        ret.softInfoUrl = softInfoUrl

        val softInfoVersion: String = cursor.getString(cursor.getColumnIndex(COLUMN_SOFTINFOVERSION))
        ret.softInfoVersion = softInfoVersion

        val softInfoDate : Long = cursor.getLong(cursor.getColumnIndex(COLUMN_SOFTINFODATE))
        ret.softInfoDate = softInfoDate

        val softInfoUpdateStatus =
                cursor.getString(cursor.getColumnIndex(COLUMN_SOFTINFOUPDATESTATUS)).getMapSoftValue()
        ret.softInfoUpdateStatus = softInfoUpdateStatus

        val softInfoLicenceUrl : String = cursor.getString(cursor.getColumnIndex(COLUMN_SOFTINFOLICENCEURL))
        ret.softInfoLicenceUrl = softInfoLicenceUrl

        val softInfoActivationCode: String = cursor.getString(cursor.getColumnIndex(COLUMN_SOFTINFOACTIVATIONCODE))
        ret.softInfoActivationCode = softInfoActivationCode

        // The free-download end date uses getLong like the other dates, with its column declared
        // INTEGER in the schema.
        val softInfoFreeDownloadEndDate : Long =
                cursor.getLong(cursor.getColumnIndex(COLUMN_SOFTINFOFREEDOWNLOADENDDATE))
        ret.softInfoFreeDownloadEndDate = softInfoFreeDownloadEndDate

        val osPCUrl : String = cursor.getString(cursor.getColumnIndex(COLUMN_OSPCURL))
        ret.osPCUrl = osPCUrl

        val osMacUrl : String = cursor.getString(cursor.getColumnIndex(COLUMN_OSMACURL))
        ret.osMacUrl = osMacUrl

        // The caller gets a new object, and it holds no link to the cursor.
        return ret
    }

}
