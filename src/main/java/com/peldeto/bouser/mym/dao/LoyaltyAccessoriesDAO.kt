/*
 * Stores a list of loyalty accessories in a local SQLite table and reads it back as model objects.
 * Writes replace the whole table: insertOrUpdate clears every row, then inserts each model inside
 * one transaction, and getLoyaltyAccessoriesList reads every row back through the cursor mapper.
 * Both public methods open the inherited database handle on entry and close it before returning,
 * and both are synchronized on the instance. The companion holds the schema steps for setup and
 * upgrade: creating the table, renaming the older table, probing for a column and adding
 * cta_label.
 */
package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.logger.MyMLogger

class LoyaltyAccessoriesDAO(context: Context) : AbstractDAO(context) {

    @Synchronized
    fun insertOrUpdate(loyaltyAccessoriesObject: List<LoyaltyAccessoriesModel>?): Boolean {
        // Counts only inserts that returned a positive row id; insertWithOnConflict returns -1
        // when an insert fails.
        var rows = 0
        try {
            openDatabase()
            // Clears every existing row first, so afterwards the table holds only the given list,
            // and a null or empty list leaves it empty.
            database.delete(LOYALTY_ACCESSORIES_TABLE_NAME, null, null)
            database.beginTransaction()
            loyaltyAccessoriesObject?.forEach { loyaltyAccessoriesData ->
                val values = dataToContentValues(loyaltyAccessoriesData)
                val res = database.insertWithOnConflict(LOYALTY_ACCESSORIES_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
                rows = when (res > 0) {
                    true -> rows + 1
                    else -> rows
                }
            }
            // Without this mark, endTransaction in the finally block rolls back every insert; an
            // exception skips this line, so a partly inserted list is discarded.
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert all rows in the Loyalty Accessories  Table")
        } finally {
            // endTransaction may only follow a begun transaction, and an exception thrown by the
            // delete reaches this block before beginTransaction has run.
            if (database.inTransaction()) {
                database.endTransaction()
            }
            if (database.isOpen) {
                closeDatabase()
            }
        }
        MyMLogger.d("Nb of rows inserted = $rows")
        // True when at least one row went in: for three models all inserted, rows is 3 and the
        // result is true, while a null or empty list returns false.
        return rows != 0
    }

    /**
     * to get all the accessories from DataBase
     */
    @Synchronized
    fun getLoyaltyAccessoriesList(): List<LoyaltyAccessoriesModel> {
        val loyaltyAccessoriesList = mutableListOf<LoyaltyAccessoriesModel>()

        var cursor: Cursor? = null
        try {
            openDatabase()
            // Distinct query over all five columns with no filter, so identical rows collapse into
            // a single entry.
            cursor = database.query(true, LOYALTY_ACCESSORIES_TABLE_NAME, ALL_COLUMNS, null, null, null, null, null, null)
            if (cursor != null) {
                // On an empty cursor moveToFirst fails and isAfterLast is already true, so the
                // loop adds nothing and an empty list is returned.
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    loyaltyAccessoriesList.add(cursorToLoyaltyAccessoriesObject(cursor))
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, and the caller receives whatever rows were read
            // before the failure.
            MyMLogger.e(e, "Could not get loyalty list")
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return loyaltyAccessoriesList
    }

    // Transform each raw to an accessory object
    private fun cursorToLoyaltyAccessoriesObject(cursor: Cursor): LoyaltyAccessoriesModel {
        // Looks up each column by name, which relies on the query projecting every name in
        // ALL_COLUMNS; getColumnIndex gives -1 for a name that is absent.
        return LoyaltyAccessoriesModel(
            title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)),
            image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE)),
            description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)),
            ctaUrl = cursor.getString(cursor.getColumnIndex(COLUMN_CTA_URL)),
            ctaLabel = cursor.getString(cursor.getColumnIndex(COLUMN_CTA_LABEL)))
    }

    /**
     * A null model yields null in every column, because each property is read through a safe call.
     */
    private fun dataToContentValues(loyaltyAccessoriesObj: LoyaltyAccessoriesModel?): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_TITLE, loyaltyAccessoriesObj?.title)
        values.put(COLUMN_IMAGE, loyaltyAccessoriesObj?.image)
        values.put(COLUMN_DESCRIPTION, loyaltyAccessoriesObj?.description)
        values.put(COLUMN_CTA_URL, loyaltyAccessoriesObj?.ctaUrl)
        values.put(COLUMN_CTA_LABEL, loyaltyAccessoriesObj?.ctaLabel)
        return values
    }

    companion object {

        /**
         * Name of the older table, used only as the source of the rename to
         * LOYALTY_ACCESSORIES_TABLE_NAME.
         */
        const val TABLE_NAME = "OnlyYouAccessories"
        const val LOYALTY_ACCESSORIES_TABLE_NAME = "LoyaltyAccessories"

        private const val COLUMN_TITLE = "title"
        private const val COLUMN_IMAGE = "image"
        private const val COLUMN_DESCRIPTION = "description"
        private const val COLUMN_CTA_URL = "cta_url"
        const val COLUMN_CTA_LABEL = "cta_label"

        private val ALL_COLUMNS = arrayOf(
            COLUMN_TITLE,
            COLUMN_IMAGE,
            COLUMN_DESCRIPTION,
            COLUMN_CTA_URL,
            COLUMN_CTA_LABEL
        )

        /**
         * Targets the new table name, so when upgrading from the older table the rename must run
         * before this statement.
         */
        private const val SQL_ALTER_TABLE_ADD_COLUMN_CTA_LABEL =
            "ALTER TABLE $LOYALTY_ACCESSORIES_TABLE_NAME ADD COLUMN $COLUMN_CTA_LABEL TEXT"

        private const val SQL_ALTER_TABLE_RENAME_TABLE: String =
            "ALTER TABLE $TABLE_NAME RENAME TO $LOYALTY_ACCESSORIES_TABLE_NAME"

        private const val SQL_CREATE_TABLE: String =
            "CREATE TABLE $LOYALTY_ACCESSORIES_TABLE_NAME(" +
                    "$COLUMN_TITLE TEXT, " +
                    "$COLUMN_IMAGE TEXT, " +
                    "$COLUMN_DESCRIPTION TEXT, " +
                    "$COLUMN_CTA_URL TEXT, " +
                    "$COLUMN_CTA_LABEL TEXT );"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }

        fun renameTableToLoyaltyAccessories(database: SQLiteDatabase) {
            database.execSQL(SQL_ALTER_TABLE_RENAME_TABLE)
        }

        /**
         * Selects from the table only to read its column names; getColumnIndex returns -1 when the
         * name is absent, so the result is true exactly when the column is missing. This also
         * works on an empty table, because a cursor carries its column names even with no rows.
         */
        fun checkIfColumnNotExist(database: SQLiteDatabase, columnName: String): Boolean {
            val dbCursor = database.rawQuery("SELECT * FROM $LOYALTY_ACCESSORIES_TABLE_NAME", null)
            val columnsCount = dbCursor.getColumnIndex(columnName)
            dbCursor.close()
            return columnsCount < 0
        }

        fun upgradeTableAddColumnCTALabel(database: SQLiteDatabase) {
            database.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_CTA_LABEL)
        }
    }
}
