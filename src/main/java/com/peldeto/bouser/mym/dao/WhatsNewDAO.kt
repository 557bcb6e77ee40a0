package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.WhatsNew
import com.peldeto.logger.MyMLogger

/**
 * WhatsNew DAO class.
 */
class WhatsNewDAO(context: Context?) : AbstractDAO(context) {

    /**
     * Convert a WhatsNew object into the values of a table row.
     */
    private fun dataToContentValues(whatsNewObj: WhatsNew): ContentValues {
        val newData = ContentValues()
        newData.put(COLUMN_ID, whatsNewObj.id)
        newData.put(COLUMN_CATEGORY, whatsNewObj.category)
        newData.put(COLUMN_TITLE, whatsNewObj.title)
        newData.put(COLUMN_SHORT_DESCRIPTION, whatsNewObj.shortDescription)
        newData.put(COLUMN_DESCRIPTION, whatsNewObj.description)
        newData.put(COLUMN_IMAGE, whatsNewObj.image)

        return newData
    }

    /**
     * To Get whatsnew data from Local SQlite table.
     */
    @Synchronized
    fun getWhatsNewLocalData(): List<WhatsNew> {
        var cursor: Cursor? = null
        val whatsnewList = ArrayList<WhatsNew>()

        // There is no catch, so query errors reach the caller after the cursor and database are
        // closed.
        try {
            openDatabase()

            /**
             * get the database object
             */
            val database = this.database

            /**
             * To get the data from the database
             */
            val whatsnewQuery = "SELECT * FROM $TABLE_NAME"

            // With no ORDER BY, the list follows SQLite's row order rather than any field of
            // WhatsNew.
            cursor = database.rawQuery(whatsnewQuery, null)
            // An empty table gives an empty list.
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()

                // Loop through all rows and add to list
                while (!cursor.isAfterLast) {
                    whatsnewList.add(cursorToBO(cursor))
                    cursor.moveToNext()
                }
            }
        } finally {
            // Close the cursor
            cursor?.close()

            // Close the DB
            closeDatabase()
        }
        return whatsnewList
    }

    /**
     * To insert whatsnew data into Local SQlite table.
     *
     * @param whatsNewObj whatsNew object to insert into sqlite table.
     *
     * @return true if inserted successfully otherwise false.
     */
    @Synchronized
    fun insertOrUpdate(whatsNewObj: WhatsNew): Boolean {
        // -1 is also what a failed insert returns, so any error ends as false.
        var result = -1L

        try {
            openDatabase()

            /**
             * get the database object
             */
            val database = this.database

            val values = dataToContentValues(whatsNewObj)
            val updated = whatsNewObj.id?.let {
                database.update(TABLE_NAME, values, "$COLUMN_ID = ?", arrayOf(it))
            } ?: 0
            result = if (updated > 0) updated.toLong() else database.insertWithOnConflict(
                TABLE_NAME, // DB table
                null,  // Null column hack
                values, // Contents
                SQLiteDatabase.CONFLICT_REPLACE
            )
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert Or update the WhatsNew information")
        } finally {
            // Close the DB
            closeDatabase()
        }

        // True when a row was updated or a rowid came back.
        return result > 0
    }

    /**
     * To delete whatsnew data from local SQLite table.
     *
     * @return the number of deleted rows, -1 on failure.
     */
    @Synchronized
    fun deleteAllWhatsNewAlerts(): Int {
        // Stays -1 only if the delete throws. An empty table gives 0.
        var count = -1

        // A null where clause deletes every row and returns how many were removed.
        try {
            openDatabase()

            /**
             * get the database object
             */
            val database = this.database

            /**
             * To delete all rows in the table whatsnew
             */
            count = database.delete(TABLE_NAME, null, null)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not delete all rows in the WhatsNew Table")
        } finally {
            closeDatabase()
        }
        MyMLogger.i("Deleted all rows in the WhatsNew Table")

        return count
    }

    /**
     * To convert cursor to WhatsNew object.
     *
     * @param cursor data
     *
     * @return whatsnew object
     **/
    private fun cursorToBO(cursor: Cursor): WhatsNew {
        // Fields are read by column name, so the column order of SELECT * does not matter. The
        // cursor must already sit on a row.
        return WhatsNew(
            category = cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY)),
            title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)),
            shortDescription = cursor.getString(cursor.getColumnIndex(COLUMN_SHORT_DESCRIPTION)),
            description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)),
            image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE)),
            id = cursor.getString(cursor.getColumnIndex(COLUMN_ID))
        )
    }

    /**
     * Every column, including id, is TEXT, and createTable is the only schema step this table has.
     */
    companion object {
        /**
         * WhatsNew table name.
         */
        const val TABLE_NAME = "whatsnew"

        /**
         * WhatsNew table id column.
         */
        private const val COLUMN_ID = "id"

        /**
         * WhatsNew table category column.
         */
        private const val COLUMN_CATEGORY = "category"

        /**
         * WhatsNew table title column.
         */
        private const val COLUMN_TITLE = "title"

        /**
         * WhatsNew table short description column.
         */
        private const val COLUMN_SHORT_DESCRIPTION = "shortDescription"

        /**
         * WhatsNew table description column.
         */
        private const val COLUMN_DESCRIPTION = "description"

        /**
         * WhatsNew table image column.
         */
        private const val COLUMN_IMAGE = "image"

        /**
         * Table creation SQL request.
         */
        private const val SQL_CREATE_TABLE = ("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID +
            " TEXT, " + COLUMN_CATEGORY + " TEXT, " + COLUMN_TITLE + " TEXT, " +
            COLUMN_SHORT_DESCRIPTION + " TEXT, " + COLUMN_DESCRIPTION + " TEXT, " + COLUMN_IMAGE +
            " TEXT );")

        /**
         * Create the table into the database.
         *
         * @param database the database on which to create the table.
         */
        fun createTable(database: SQLiteDatabase) {
            // Create the table using the create table SQL request
            database.execSQL(SQL_CREATE_TABLE)
        }
    }
}
