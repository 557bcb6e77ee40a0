/*
 * Keeps one loyalty record in a single-row SQLite table and converts it to and from LoyaltyModel.
 * insertOrUpdate reads the stored row through getLoyaltyData and then either updates the row whose
 * plp_row_id is 1 or inserts a new one. Both paths write the ContentValues built by
 * dataToContentValues. Each public method is synchronized, opens the database and closes it in
 * finally. The companion object holds the schema and the statements that add the PLP columns to a
 * table that lacks them.
 */
package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.peldeto.bouser.mym.bo.LoyaltyModel
import com.peldeto.logger.MyMLogger

class LoyaltyDAO(context: Context?) : AbstractDAO(context) {


    /**
     * Returns true when a row was written. The update branch yields the number of affected rows
     * and the insert branch the new row id or -1, so a positive value means success in both. An
     * exception is logged and leaves -1, which gives false.
     */
    @Synchronized
    fun insertOrUpdate(loyaltyModel: LoyaltyModel) : Boolean{
        var insertedRowId : Long = -1L
        try {
            openDatabase()
            // This nested call to a synchronized method does not deadlock, because JVM monitors
            // are reentrant for the same thread. A non-null result means a row exists, which
            // selects the update.
            val loyaltyModelFromDB = getLoyaltyData()
            if (loyaltyModelFromDB != null)
                // Rows present before the PLP upgrade also match plp_row_id 1, because
                // SQL_ALTER_TABLE_ADD_PLP_COLUMN_PLP_ROW_ID gives them 1 through its DEFAULT.
                insertedRowId = database.updateWithOnConflict(TABLE_NAME,
                    dataToContentValues(loyaltyModel),
                    "$COLUMN_PLP_ROW_ID = ?", arrayOf("1"), SQLiteDatabase.CONFLICT_REPLACE).toLong()
            else
                insertedRowId = database.insertWithOnConflict(TABLE_NAME,
                                                                           null,
                                                                           dataToContentValues(loyaltyModel),
                    SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            MyMLogger.e(e,"Could not insert Or update the loyalty information")
        } finally {
            closeDatabase()
        }
        return insertedRowId>0
    }

    private fun dataToContentValues (loyaltyModel: LoyaltyModel) : ContentValues {
        val contentValues = ContentValues()
        // The table holds a single row, always stored with row id 1
        contentValues.put(COLUMN_PLP_ROW_ID, 1)
        contentValues.put(COLUMN_ONLY_YOU_MEMBER, loyaltyModel.isOnlyYouMember)
        contentValues.put(COLUMN_OLY_LOYALTY_ID, loyaltyModel.olyLoyaltyNumber)
        contentValues.put(COLUMN_PLP_MEMBER, loyaltyModel.plpMember)
        contentValues.put(COLUMN_PLP_ELIGIBLE, loyaltyModel.plpEligible)
        contentValues.put(COLUMN_PLP_LOYALTY_LEVEL, loyaltyModel.plpLoyaltyLevel)
        contentValues.put(COLUMN_PLP_LOYALTY_NUMBER, loyaltyModel.plpLoyaltyNumber)
        return contentValues
    }

    /**
     * Returns the first row as a LoyaltyModel, or null when the table is empty or the read throws.
     * The cursor is closed before the database on every path.
     */
    @Synchronized
    fun getLoyaltyData() : LoyaltyModel? {
        var cursor : Cursor? = null
        var loyaltyModel : LoyaltyModel? = null
        try {
            openDatabase()
            val query = "SELECT * FROM $TABLE_NAME"
            cursor = database.rawQuery(query, null)
            if (cursor != null && cursor.count > 0){
                cursor.moveToFirst()
                loyaltyModel = cursorToBO(cursor)
            }
        } catch (e : Exception) {
            MyMLogger.e(e,"Could not get loyalty data")
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return loyaltyModel
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter. The values are
     * passed positionally, so their order must follow the LoyaltyModel constructor.
     */
    private fun cursorToBO(cursor: Cursor) : LoyaltyModel {
        val plpRowId = cursor.getInt(cursor.getColumnIndex(COLUMN_PLP_ROW_ID))
        val onlyYouMember = cursor.getString(cursor.getColumnIndex(COLUMN_ONLY_YOU_MEMBER))
        val oylLoyaltyId = cursor.getString(cursor.getColumnIndex(COLUMN_OLY_LOYALTY_ID))
        val plpMember = cursor.getString(cursor.getColumnIndex(COLUMN_PLP_MEMBER))
        val plpEligible = cursor.getString(cursor.getColumnIndex(COLUMN_PLP_ELIGIBLE))
        val plpLoyaltyLevel = cursor.getString(cursor.getColumnIndex(COLUMN_PLP_LOYALTY_LEVEL))
        val plploayltyNumber = cursor.getString(cursor.getColumnIndex(COLUMN_PLP_LOYALTY_NUMBER))
        return  LoyaltyModel(plpRowId,onlyYouMember,oylLoyaltyId,plpMember,plpEligible,plpLoyaltyLevel,plploayltyNumber)
    }

    companion object {
        private const val TABLE_NAME = "Loyalty"
        const val COLUMN_PLP_ROW_ID = "plp_row_id"
        private const val COLUMN_ONLY_YOU_MEMBER = "only_you_member"
        private const val COLUMN_OLY_LOYALTY_ID = "loyalty_id"
        private const val COLUMN_PLP_MEMBER = "plp_member"
        private const val COLUMN_PLP_ELIGIBLE = "plp_eligible"
        private const val COLUMN_PLP_LOYALTY_LEVEL = "plp_loyalty_level"
        private const val COLUMN_PLP_LOYALTY_NUMBER = "plp_loyalty_number"

        /**
         * The schema declares no key, so the single-row rule depends on insertOrUpdate checking
         * for an existing row before it writes.
         */
        private const val SQL_CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + "(" +
                    COLUMN_PLP_ROW_ID + " INTEGER, " +
                    COLUMN_ONLY_YOU_MEMBER + " TEXT, " +
                    COLUMN_OLY_LOYALTY_ID + " TEXT, " +
                    COLUMN_PLP_MEMBER + " TEXT, " +
                    COLUMN_PLP_ELIGIBLE + " TEXT, " +
                    COLUMN_PLP_LOYALTY_LEVEL + " TEXT, " +
                    COLUMN_PLP_LOYALTY_NUMBER + " TEXT " +
                    ");"
        private const val SQL_ALTER_TABLE_ADD_PLP_COLUMN_PLP_ROW_ID = "ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_PLP_ROW_ID INTEGER DEFAULT 1"
        private const val SQL_ALTER_TABLE_ADD_PLP_COLUMN_PLP_MEMBER = "ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_PLP_MEMBER TEXT"
        private const val SQL_ALTER_TABLE_ADD_PLP_COLUMN_PLP_ELIGIBLE = "ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_PLP_ELIGIBLE TEXT"
        private const val SQL_ALTER_TABLE_ADD_PLP_COLUMN_LOYALTY_LEVEL = "ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_PLP_LOYALTY_LEVEL TEXT"
        private const val SQL_ALTER_TABLE_ADD_PLP_COLUMN_LOYALTY_NUMBER = "ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_PLP_LOYALTY_NUMBER TEXT"

        fun createTable(database : SQLiteDatabase){
            database.execSQL(SQL_CREATE_TABLE)
        }

        /**
         * SQLite rejects ADD COLUMN for a name that already exists, and execSQL then throws. The
         * statements run in order, so a duplicate stops the rest and leaves the earlier columns
         * added.
         */
        fun upgradeTableAddPLPColumns (database : SQLiteDatabase){
            database.execSQL(SQL_ALTER_TABLE_ADD_PLP_COLUMN_PLP_ROW_ID)
            database.execSQL(SQL_ALTER_TABLE_ADD_PLP_COLUMN_PLP_MEMBER)
            database.execSQL(SQL_ALTER_TABLE_ADD_PLP_COLUMN_PLP_ELIGIBLE)
            database.execSQL(SQL_ALTER_TABLE_ADD_PLP_COLUMN_LOYALTY_LEVEL)
            database.execSQL(SQL_ALTER_TABLE_ADD_PLP_COLUMN_LOYALTY_NUMBER)
        }

        /**
         * The query reports its column names even when it returns zero rows, and getColumnIndex
         * gives -1 for an absent name. For example, checking plp_member on a table without it
         * yields -1 and so true.
         */
        fun checkIfColumnNotExist (database : SQLiteDatabase, columnName : String) : Boolean {
            val query = "SELECT * FROM $TABLE_NAME"
            val cursor = database.rawQuery(query, null)
            val index = cursor.getColumnIndex(columnName)
            cursor.close()
            return index < 0
        }
    }
}
