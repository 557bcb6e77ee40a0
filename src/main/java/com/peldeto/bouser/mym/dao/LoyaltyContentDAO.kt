/*
 * Keeps loyalty content records keyed by service type in a local SQLite table, with reads that
 * return either every matching row or a single model. insertOrUpdate first calls
 * getLoyaltyContentService to find out whether a row with the same service type exists, then
 * updates that row or inserts a new one. Each public method opens the inherited database handle
 * and closes it in finally. All of them are synchronized on the same instance, so the nested call
 * inside insertOrUpdate re-enters the lock rather than blocking. The companion supplies the schema
 * steps: creation, renaming from the older table, column probing and adding cgu_url.
 */
package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import com.peldeto.logger.MyMLogger

class LoyaltyContentDAO(context: Context) : AbstractDAO(context) {

    @Synchronized
    fun insertOrUpdate(loyaltyObject: LoyaltyContentModel?): Boolean {
        // Starts at -1 so that a caught exception yields false.
        var res = -1L
        try {
            openDatabase()
            // An existing row for this service type selects the update branch; when no row
            // matches, a new row is inserted.
            if (getLoyaltyContentService(loyaltyObject?.serviceType).isNotEmpty()) {
                // updateWithOnConflict returns the number of changed rows, widened to Long so that
                // both branches share res; for example, two existing rows for the type give 2 and
                // a true result.
                res = database.updateWithOnConflict(
                    LOYALTY_CONTENT_TABLE_NAME,
                    dataToContentValues(loyaltyObject),
                    "$COLUMN_SERVICE_TYPE = ?",
                    arrayOf(loyaltyObject?.serviceType),
                    SQLiteDatabase.CONFLICT_REPLACE
                ).toLong()
            } else {
                // Returns the new row id, or -1 on failure.
                res = database.insertWithOnConflict(
                    LOYALTY_CONTENT_TABLE_NAME,
                    null,
                    dataToContentValues(loyaltyObject),
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert Or update the only you information")
        } finally {
            closeDatabase()
        }
        // True for any positive row count or row id.
        return res > 0
    }

    @Synchronized
    fun getLoyaltyContentService(serviceType: String?): List<LoyaltyContentModel> {
        val loyaltyContentList = mutableListOf<LoyaltyContentModel>()
        var cursor: Cursor? = null
        try {
            openDatabase()
            // Only an empty string selects the unfiltered distinct query over the whole table;
            // null and any non-empty value take the filter on service_type.
            cursor = if (serviceType?.isEmpty() == true) {
                database.query(true,
                    LOYALTY_CONTENT_TABLE_NAME,
                    ALL_COLUMNS,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null)
            } else {
                // Not distinct, so duplicate rows for one service type all come back.
                database.query(
                    LOYALTY_CONTENT_TABLE_NAME,
                    ALL_COLUMNS,
                    " $COLUMN_SERVICE_TYPE = ?",
                    arrayOf(serviceType),
                    null,
                    null,
                    null
                )
            }
            if (cursor != null) {
                // On an empty cursor moveToFirst fails and isAfterLast is already true, so the
                // list stays empty.
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    loyaltyContentList.add(cursorToLoyaltyContentObject(cursor))
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, and the caller gets the rows read before the
            // failure.
            MyMLogger.e(e, "Could not get loyalty list")
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return loyaltyContentList
    }

    @Synchronized
    fun getLoyaltyContentServiceByServiceTpe(serviceType: String?): LoyaltyContentModel? {
        // Stays null when nothing matches or the query throws.
        var loyaltyObj: LoyaltyContentModel? = null
        var cursor: Cursor? = null
        try {
            openDatabase()
            // Same branch rule as getLoyaltyContentService: only an empty string reads the whole
            // table.
            cursor = if (serviceType?.isEmpty() == true) {
                database.query(true,
                    LOYALTY_CONTENT_TABLE_NAME,
                    ALL_COLUMNS,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null)
            } else {
                database.query(
                    LOYALTY_CONTENT_TABLE_NAME,
                    ALL_COLUMNS,
                    " $COLUMN_SERVICE_TYPE = ?",
                    arrayOf(serviceType),
                    null,
                    null,
                    null
                )
            }
            if (cursor != null) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    // Overwrites on each row, so the last row read wins: rows A then B return B.
                    loyaltyObj = cursorToLoyaltyContentObject(cursor)
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not get loyalty data")
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return loyaltyObj
    }

    // Transform each raw to an loyaltyContentModelObject
    private fun cursorToLoyaltyContentObject(cursor: Cursor): LoyaltyContentModel {
        // Looks up each column by name, which relies on the query projecting every name in
        // ALL_COLUMNS.
        return LoyaltyContentModel(
            serviceType = cursor.getString(cursor.getColumnIndex(COLUMN_SERVICE_TYPE)),
            title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)),
            image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE)),
            description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)),
            docUrl = cursor.getString(cursor.getColumnIndex(COLUMN_DOC_URL)),
            f2mUrl = cursor.getString(cursor.getColumnIndex(COLUMN_F2M_URL)),
            loyaltyId = cursor.getString(cursor.getColumnIndex(COLUMN_LOYALTY_ID)),
            cguUrl = cursor.getString(cursor.getColumnIndex(COLUMN_CGU_URL))
        )
    }

    /**
     * A null model yields null in every column, service_type included, because each property is
     * read through a safe call.
     */
    private fun dataToContentValues(loyaltyObj: LoyaltyContentModel?): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_SERVICE_TYPE, loyaltyObj?.serviceType)
        values.put(COLUMN_TITLE, loyaltyObj?.title)
        values.put(COLUMN_IMAGE, loyaltyObj?.image)
        values.put(COLUMN_DESCRIPTION, loyaltyObj?.description)
        values.put(COLUMN_DOC_URL, loyaltyObj?.docUrl)
        values.put(COLUMN_F2M_URL, loyaltyObj?.f2mUrl)
        values.put(COLUMN_LOYALTY_ID, loyaltyObj?.loyaltyId)
        values.put(COLUMN_CGU_URL, loyaltyObj?.cguUrl)

        return values
    }

    companion object {

        /**
         * Name of the older table, used only as the source of the rename to
         * LOYALTY_CONTENT_TABLE_NAME.
         */
        const val TABLE_NAME = "OnlyYou"
        const val LOYALTY_CONTENT_TABLE_NAME = "LoyaltyContent"

        private const val COLUMN_SERVICE_TYPE = "service_type"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_IMAGE = "image"
        private const val COLUMN_DESCRIPTION = "description"
        private const val COLUMN_DOC_URL = "doc_url"
        private const val COLUMN_F2M_URL = "f2m_url"
        private const val COLUMN_LOYALTY_ID = "loyalty_id"
        const val COLUMN_CGU_URL = "cgu_url"

        private val ALL_COLUMNS = arrayOf(
            COLUMN_SERVICE_TYPE,
            COLUMN_TITLE,
            COLUMN_IMAGE,
            COLUMN_DESCRIPTION,
            COLUMN_DOC_URL,
            COLUMN_F2M_URL,
            COLUMN_LOYALTY_ID,
            COLUMN_CGU_URL
        )

        /**
         * Targets the new table name, so when upgrading from the older table the rename must run
         * before this statement.
         */
        private const val SQL_ALTER_TABLE_ADD_COLUMN_CGU_URL =
            "ALTER TABLE $LOYALTY_CONTENT_TABLE_NAME ADD COLUMN $COLUMN_CGU_URL TEXT"

        private const val SQL_ALTER_TABLE_RENAME_TABLE: String =
            "ALTER TABLE $TABLE_NAME RENAME TO $LOYALTY_CONTENT_TABLE_NAME"

        /**
         * No column is declared unique, so CONFLICT_REPLACE in insertOrUpdate has no key to
         * replace on, and uniqueness per service type depends on the lookup before each insert.
         */
        private const val SQL_CREATE_TABLE: String =
            "CREATE TABLE $LOYALTY_CONTENT_TABLE_NAME(" +
                    "$COLUMN_SERVICE_TYPE TEXT, " +
                    "$COLUMN_TITLE TEXT, " +
                    "$COLUMN_IMAGE TEXT, " +
                    "$COLUMN_DESCRIPTION TEXT, " +
                    "$COLUMN_DOC_URL TEXT, " +
                    "$COLUMN_F2M_URL TEXT, " +
                    "$COLUMN_LOYALTY_ID TEXT, " +
                    "$COLUMN_CGU_URL TEXT );"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }

        fun upgradeTableAddColumnCGUUrl(database: SQLiteDatabase) {
            database.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_CGU_URL)
        }

        fun renameTableToLoyaltyContent(database: SQLiteDatabase) {
            database.execSQL(SQL_ALTER_TABLE_RENAME_TABLE)
        }

        /**
         * Selects from the table only to read its column names; getColumnIndex returns -1 for an
         * absent name, so the result is true exactly when the column is missing, even on an empty
         * table.
         */
        fun checkIfColumnNotExist(database: SQLiteDatabase, columnName: String): Boolean {
            val dbCursor = database.rawQuery("SELECT * FROM $LOYALTY_CONTENT_TABLE_NAME", null)
            val columnsCount = dbCursor.getColumnIndex(columnName)
            dbCursor.close()
            return columnsCount < 0
        }
    }
}
