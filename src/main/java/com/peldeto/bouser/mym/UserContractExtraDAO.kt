/*
 * Reads and empties the UserContractExtra table through the database handle of AbstractDAO. The
 * companion keeps the schema: createTable builds the table on a fresh database, and
 * upgradeTableAddColumnCategory adds the category column to a table created earlier, both on a
 * SQLiteDatabase the caller passes in. Each instance method opens the database, returns early when
 * the table is absent, and closes cursor and database in a finally block. @Synchronized keeps two
 * calls on one DAO from interleaving their open and close.
 */
package com.peldeto.bouser.mym

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import com.peldeto.bouser.mym.dao.AbstractDAO

/**
 * Extra data of the user contracts (title, extensible flag, category) that older versions kept
 * here, apart from the UserConnectedServicesContract table of UserProfile.db. The user profile
 * database reads them once to move them there, then empties this table.
 */
class UserContractExtraDAO(context: Context) : AbstractDAO(context) {

    companion object {
        const val TABLE_NAME = "UserContractExtra"
        private const val COLUMN_USER_EMAIL = "userEmail"
        private const val COLUMN_VIN = "vin"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_IS_EXTENSIBLE = "is_extensible"
        // Added in version 17 of the database.
        private const val COLUMN_CATEGORY = "category"

        /**
         * The composite key allows one row per user email, VIN and contract type; inserting the
         * same triple again conflicts.
         */
        private const val SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
                COLUMN_USER_EMAIL + " TEXT NOT NULL, " +
                COLUMN_VIN + " TEXT NOT NULL, " +
                COLUMN_TYPE + " TEXT NOT NULL DEFAULT '', " +
                COLUMN_TITLE + " TEXT, " +
                COLUMN_IS_EXTENSIBLE + " INTEGER, " +
                COLUMN_CATEGORY + " TEXT, " +
                "PRIMARY KEY (" + COLUMN_USER_EMAIL + ", " + COLUMN_VIN + ", " + COLUMN_TYPE + "));"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }

        /**
         * Existing rows get a null category. Running this on a table that already has the column
         * makes SQLite throw, so it belongs to a single upgrade step.
         */
        fun upgradeTableAddColumnCategory(database: SQLiteDatabase) {
            database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_CATEGORY TEXT")
        }
    }

    private fun cursorToContract(cursor: Cursor) = UserContractMergeBO().apply {
        userEmail = cursor.getString(cursor.getColumnIndex(COLUMN_USER_EMAIL))
        vin = cursor.getString(cursor.getColumnIndex(COLUMN_VIN))
        type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE))
        title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE))
        val extensible = cursor.getColumnIndex(COLUMN_IS_EXTENSIBLE)
        // A null cell stays null instead of reading as false; 1 gives true, and any other number,
        // such as 0 or 2, gives false.
        is_extensible = if (cursor.isNull(extensible)) null else cursor.getInt(extensible) == 1
        category = cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY))
    }

    /**
     * Every stored contract extra; empty when the table was never created.
     */
    @Synchronized
    fun getAllUserContracts(): List<UserContractMergeBO> {
        val contracts = ArrayList<UserContractMergeBO>()
        var cursor: Cursor? = null
        try {
            openDatabase()
            // The return still passes through finally, so the database is closed and the empty
            // list comes back.
            if (!isTableExists(database, TABLE_NAME)) return contracts
            cursor = database.query(TABLE_NAME, null, null, null, null, null, null)
            while (cursor.moveToNext()) {
                contracts.add(cursorToContract(cursor))
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return contracts
    }

    @Synchronized
    fun deleteAllData() {
        try {
            openDatabase()
            if (isTableExists(database, TABLE_NAME)) {
                database.delete(TABLE_NAME, null, null)
            }
        } finally {
            closeDatabase()
        }
    }
}
