package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.SendToNavDestination
import com.peldeto.logger.MyMLogger

/**
 * Sendtonav destination DAO class.
 */
class SendToNavDestinationDAO(ctx: Context?) : AbstractDAO(ctx) {
    /**
     * Number of favorite destinations kept before the older ones are deleted.
     */
    private val favCountStart: Int = 3

    /**
     * Convert the current cursor row into a SendToNav destination.
     */
    private fun cursorToDestinationObject(cursor: Cursor): SendToNavDestination {
        // Columns are looked up by name, so the read does not depend on column order. The caller
        // must already have moved the cursor onto a row.
        val id: Int = cursor.getInt(cursor.getColumnIndex(COLUMN_ID))
        val vin: String = cursor.getString(cursor.getColumnIndex(COLUMN_VIN))
        val latitude: Double = cursor.getDouble(cursor.getColumnIndex(COLUMN_LATITUDE))
        val longitude: Double = cursor.getDouble(cursor.getColumnIndex(COLUMN_LONGITUDE))
        val address: String = cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS))
        val date: String = cursor.getString(cursor.getColumnIndex(COLUMN_DATE))
        // Only the stored value 1 maps to true. Rows that existed before the is_favorite upgrade
        // take its default of 1, so they read as favorites.
        val isFavorite: Boolean =
            cursor.getInt(cursor.getColumnIndex(COLUMN_IS_FAVORITE)).toBoolean()

        // This column is added by an upgrade with no default, so rows written before that upgrade
        // hold null here.
        val tripIdForLmg: String? = cursor.getString(cursor.getColumnIndex(COLUMN_LMG_SHOWN_FOR_TRIPID))

        return SendToNavDestination(
            _id = id,
            vin = vin,
            latitude = latitude,
            longitude = longitude,
            address = address,
            date = date,
            isFavorite = isFavorite,
            tripIdForLMG = tripIdForLmg
        )
    }

    /**
     * Convert a SendToNav destination into the values of a table row.
     */
    private fun destinationToContentValues(
        destination: SendToNavDestination
    ): ContentValues {
        // Defines an object to contain the new values to insert
        val newData = ContentValues().apply {
            // Feed the object with data
            put(COLUMN_VIN, destination.vin)
            // No _id value is put. Inserts get a new rowid from SQLite, and updates keep the row's
            // existing _id.
            put(COLUMN_LATITUDE, destination.latitude)
            put(COLUMN_LONGITUDE, destination.longitude)
            put(COLUMN_ADDRESS, destination.address)
            put(COLUMN_DATE, destination.date)
            // Stored as 1 or 0. The queries below match on exactly these values.
            put(COLUMN_IS_FAVORITE, destination.isFavorite.toInt())
            // May be null, because the column is nullable.
            put(COLUMN_LMG_SHOWN_FOR_TRIPID, destination.tripIdForLMG)
        }

        return newData
    }

    /**
     * Get the last sent destination. The favorite destinations will not be parsed.
     *
     * @param vin the vehicule identifier number.
     *
     * @return the SendToNav destination information.
     */
    @Synchronized
    fun getLastSentDestination(vin: String): SendToNavDestination? {
        // Stays null when the VIN has no non-favorite row.
        var sendToNavDest: SendToNavDestination? = null
        var cursor: Cursor? = null

        // There is no catch here, so a query failure reaches the caller after the cursor and
        // database are closed.
        try {
            openDatabase()

            val database = this.database

            // Perform a query on the table respecting the different parameters
            //     where clause is used to restrict rows
            val whereClause = " $COLUMN_VIN = ? AND $COLUMN_IS_FAVORITE = ?"
            //     where args are the vin & is_favorite values
            val whereArgs = arrayOf(vin, "0")
            // Only rows with is_favorite 0 match, so favorites never come back here. The order is
            // a text comparison of the stored date strings, newest first. The '0' argument is
            // bound as text, and SQLite converts it when comparing with the INTEGER column.
            cursor = database.query(
                TABLE_NAME, // DB table
                ALL_COLUMNS, // List of columns to return (null = all)
                whereClause, // Where clause (null = *)
                whereArgs, // Where args (null = none)
                null,  // Don't group the rows
                null,  // Don't filter by row groups
                COLUMN_DATE + " DESC",  // The sort method
                null // The number of rows to return (null = all)
            )

            // Only the first row, the newest, is read. moveToNext from the initial position lands
            // on row 0.
            if (cursor != null && cursor.count > 0) {
                cursor.moveToNext()
                sendToNavDest = cursorToDestinationObject(cursor)
            }
        } finally {
            // Close the cursor
            cursor?.close()

            // Close the DB
            closeDatabase()
        }

        return sendToNavDest
    }

    /**
     * Insert or Update the favorite destination information.
     *
     * @param destination the destination in favorite list.
     *
     * @return indicates the insert/update status.
     */
    @Synchronized
    fun insertOrUpdateFavoriteDestination(destination: SendToNavDestination): Boolean {
        // -1 is also what a failed insert returns, so any exception leaves the result false.
        var result: Long = -1

        try {
            openDatabase()

            // Check the existing favorite rows count
            // Please note that the favorite rows won't be parsed and returned by getLastSentDestination method
            val favoriteDestinations = getFavoriteDestinations(destination.vin)
            // Keep only the most recent favorites, the older ones are deleted
            var i = favCountStart
            // Favorites come back newest first, so index 3 and above are the oldest. Example: with
            // 5 stored favorites, indexes 3 and 4 are deleted, then the insert below brings the
            // count to 4.
            val size = favoriteDestinations.size
            while (i < size) {
                deleteDestination(favoriteDestinations[i]._id, favoriteDestinations[i].vin)
                i++
            }

            // Insert the destination information
            val database = this.database

            // Perform an insert into the table, replacing any conflicting row
            result = database.insertWithOnConflict(
                TABLE_NAME, // DB table
                null,  // Null column hack
                destinationToContentValues(destination).apply {
                    // A stored favorite keeps its _id, so its existing row is replaced
                    if (destination._id > 0) put(COLUMN_ID, destination._id)
                }, // Contents
                SQLiteDatabase.CONFLICT_REPLACE
            )
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert Or update the destination information")
        } finally {
            // Close the DB
            closeDatabase()
        }

        // The insert returns the new rowid, which is positive, or -1 on failure.
        return result > 0
    }

    /**
     * Insert the destination information into the DB.
     *
     * @param destination the destination information to add.
     *
     * @return indicates the insert status.
     */
    @Synchronized
    fun insertDestination(destination: SendToNavDestination): Boolean {
        var result: Long = -1

        // insertOrThrow raises on a constraint failure, such as a null VIN in the NOT NULL column.
        // The catch turns that into false.
        try {
            openDatabase()

            // Insert the destination information
            val database = this.database

            // Perform an insert into the table
            result = database.insertOrThrow(
                TABLE_NAME, // DB table
                null,  // Null column hack
                destinationToContentValues(destination) // Contents
            )
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert destination information")
        } finally {
            // Close the DB
            closeDatabase()
        }

        // True only when a rowid was returned.
        return result > 0
    }

    /**
     * Update the destination information into the DB.
     *
     * @param destination the destination information to update.
     *
     * @return indicates the update status.
     */
    @Synchronized
    fun updateDestination(destination: SendToNavDestination): Boolean {
        var result: Int = 0

        // A negative _id cannot match a stored row, so it is rejected before the database is
        // opened.
        if (destination._id < 0) {
            MyMLogger.e("destination id is invalid - " + destination._id)
            return false
        }

        try {
            openDatabase()

            // Table data update
            val updatedData = destinationToContentValues(destination)

            val database = this.database

            // Perform an Update to the table respecting the different parameters
            //     where clause is used to restrict rows to update
            val whereClause = "$COLUMN_ID = ? AND $COLUMN_VIN = ?"
            //     where args are the id and vin values
            val whereArgs = arrayOf(destination._id.toString(), destination.vin)
            // Both _id and VIN must match, so a row of another VIN is never changed. Every column
            // except _id is overwritten with the object's values.
            result = database.update(
                TABLE_NAME, // DB table
                updatedData, // Contents
                whereClause,  // Where clause
                whereArgs // Where argumentss
            )
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not update destination information")
        } finally {
            // Close the DB
            closeDatabase()
        }

        // False both when no row matched and on error.
        return result > 0
    }

    /**
     * Get the list of favorite destinations.
     *
     * @param vin the vehicule identifier number.
     *
     * @return the list of favorite SendToNav destination information.
     */
    @Synchronized
    fun getFavoriteDestinations(vin: String): List<SendToNavDestination> {
        var cursor: Cursor? = null
        // Returned empty when the VIN has no favorites.
        val favoriteDestinations = ArrayList<SendToNavDestination>()

        // There is no catch, so exceptions reach the caller after the cursor and database are
        // closed.
        try {
            openDatabase()

            val database = this.database

            // Perform a query on the table respecting the different parameters
            //     where clause is used to restrict rows
            val whereClause = " $COLUMN_VIN = ? AND $COLUMN_IS_FAVORITE = ?"
            //     where args are the vin & is_favorite values
            val whereArgs = arrayOf(vin, "1")
            // Sorted newest first by the date text. insertOrUpdateFavoriteDestination relies on
            // this order when it deletes the oldest favorites.
            cursor = database.query(
                true, TABLE_NAME, // DB table
                ALL_COLUMNS, // List of columns to return (null = all)
                whereClause, // Where clause (null = *)
                whereArgs, // Where args (null = none)
                null,  // Don't group the rows
                null,  // Don't filter by row groups
                COLUMN_DATE + " DESC",  // The sort method
                null // The number of rows to return (null = all)
            )

            if (cursor != null && cursor.count > 0) {
                // moveToFirst followed by the isAfterLast loop visits every row exactly once.
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    favoriteDestinations.add(cursorToDestinationObject(cursor))
                    cursor.moveToNext()
                }
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return favoriteDestinations
    }

    /**
     * Delete the destination information from the DB.
     *
     * @param _id the id of the destination information to delete.
     * @param vin the vehicule identifier number.
     *
     * @return the number of deleted rows, -1 on failure.
     */
    @Synchronized
    fun deleteDestination(_id: Int, vin: String): Int {
        // -1 means an invalid id or a failed delete, while 0 means no row matched.
        var result = -1

        if (_id < 0) {
            return result
        }

        try {
            openDatabase()

            val database = this.database

            // Perform a delete on the table respecting the different parameters
            //     where clause is used to restrict rows to delete
            val whereClause = "$COLUMN_VIN = ? AND $COLUMN_ID = ?"
            //     where args are the vin and id values
            val whereArgs = arrayOf(vin, _id.toString())
            // The VIN is part of the filter, so an id belonging to another vehicle deletes
            // nothing.
            result = database.delete(
                TABLE_NAME, // DB table
                whereClause,  // Where clause
                whereArgs // Where arguments
            )
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not delete the destination information")
        } finally {
            // Close the DB
            closeDatabase()
        }

        MyMLogger.i("Delete the destination information id = " + _id + ", vin = " + vin)

        return result
    }

    /**
     * Any value other than 1 gives false.
     */
    private fun Int.toBoolean(): Boolean = this == 1

    private fun Boolean.toInt(): Int = if (this) 1 else 0

    /**
     * The create statement already has is_favorite and lmg_shown_for_tripid. The ALTER statements
     * are for tables created without them. Guard each upgrade with checkIfColumnNotExist, because
     * SQLite fails when adding a column that already exists.
     */
    companion object {
        /**
         * Sendtonav destination table name.
         */
        const val TABLE_NAME = "SendToNavDestination"

        /**
         * Sendtonav table destination id column.
         */
        private const val COLUMN_ID = "_id"

        /**
         * Sendtonav table vin column.
         */
        private const val COLUMN_VIN = "vin"

        /**
         * Sendtonav table latitude column.
         */
        private const val COLUMN_LATITUDE = "latitude"

        /**
         * Sendtonav table longitude column.
         */
        private const val COLUMN_LONGITUDE = "longitude"

        /**
         * Sendtonav table address column.
         */
        private const val COLUMN_ADDRESS = "address"

        /**
         * Sendtonav table date column.
         */
        private const val COLUMN_DATE = "date"

        /**
         * Sendtonav table is_favorite column.
         */
        const val COLUMN_IS_FAVORITE = "is_favorite"

        /**
         * Sendtonav table lmg_shown_for_tripid column.
         */
        const val COLUMN_LMG_SHOWN_FOR_TRIPID = "lmg_shown_for_tripid"

        /**
         * Table creation SQL request.
         */
        private const val SQL_CREATE_TABLE = ("CREATE TABLE " + TABLE_NAME + " (\n" +
            "                " + COLUMN_ID + " INTEGER PRIMARY KEY,\n" +
            "                " + COLUMN_VIN + " TEXT NOT NULL,\n" +
            "                " + COLUMN_LATITUDE + " TEXT,\n" +
            "                " + COLUMN_LONGITUDE + " TEXT,\n" +
            "                " + COLUMN_ADDRESS + " TEXT,\n" +
            "                " + COLUMN_DATE + " TEXT,\n" +
            "                " + COLUMN_IS_FAVORITE + " INTEGER DEFAULT 1, \n" +
            "                " + COLUMN_LMG_SHOWN_FOR_TRIPID + " TEXT);")

        /**
         * List of columns of the SendToNavDestination table.
         */
        private val ALL_COLUMNS = arrayOf(
            COLUMN_ID,
            COLUMN_VIN,
            COLUMN_LATITUDE,
            COLUMN_LONGITUDE,
            COLUMN_ADDRESS,
            COLUMN_DATE,
            COLUMN_IS_FAVORITE,
            COLUMN_LMG_SHOWN_FOR_TRIPID
        )

        /**
         * Alter table SQL request to add the is_favorite column.
         */
        private const val SQL_ALTER_TABLE_ADD_COLUMN_IS_FAVORITE =
            " ALTER TABLE SendToNavDestination ADD COLUMN " + COLUMN_IS_FAVORITE +
            " INTEGER DEFAULT 1"

        /**
         * Alter table SQL request to add the lmg_shown_for_tripid column.
         */
        private const val SQL_ALTER_TABLE_ADD_COLUMN_LMG_SHOWN_FOR_TRIPID =
            " ALTER TABLE SendToNavDestination ADD COLUMN " + COLUMN_LMG_SHOWN_FOR_TRIPID +
            " TEXT "

        /**
         * Upgrade the SendToNavDestination table by adding the is_favorite column.
         *
         * @param database the database to upgrade.
         */
        fun upgradeTableAddColumnIsFavourite(database: SQLiteDatabase) {
            // Add the column is_favorite to the table.
            database.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_IS_FAVORITE)
        }

        /**
         * Upgrade method to add new column lmg_shown_for_tripid
         *
         * @param database the database to upgrade.
         */
        fun upgradeTableAddColumnLmgShowForTripId(database: SQLiteDatabase) {
            // Add the column lmg_shown_for_tripid to the table.
            database.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_LMG_SHOWN_FOR_TRIPID)
        }

        /**
         * Checks whether a column name exists in the Table SendToNavDestination
         *
         * @param <database> Database instance
         * @param <columnName> Column name to be checked
         * @return true if Column is not found otherwise false
         */
        fun checkIfColumnNotExist(database: SQLiteDatabase, columnName: String): Boolean {
            // Column names come from the prepared statement, so the check also works on an empty
            // table.
            val cursor: Cursor = database.rawQuery("SELECT * FROM $TABLE_NAME", null)
            val columnIndex = cursor.getColumnIndex(columnName)
            cursor.close()
            // getColumnIndex returns -1 for an unknown column, so true means the column is
            // missing.
            return columnIndex < 0
        }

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
