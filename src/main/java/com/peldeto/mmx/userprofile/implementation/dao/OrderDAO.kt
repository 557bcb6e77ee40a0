/*
 * Stores car orders in the UserOrder table, turning an OrderBO into a row with toContentValues and
 * back with cursorToOrder. The step list is joined into one comma-separated string on write and
 * split back into integers on read. getByType, insertOrUpdate and deleteByType are synchronized on
 * the DAO. Each closes the database in a finally block.
 */
package com.peldeto.mmx.userprofile.implementation.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.bo.OrderBO

/**
 * Car orders of the users, one per user, vin (or order id) and type.
 */
class OrderDAO(context: Context) : AbstractDAO(context.applicationContext) {

    companion object {
        const val TABLE_NAME = "UserOrder"
        private const val COLUMN_USER_EMAIL = "user_email"
        private const val COLUMN_VIN = "vin"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_ORDER_ID = "order_id"
        private const val COLUMN_CURRENT_STEP = "current_step"
        private const val COLUMN_AVAILABLE_STEPS = "available_steps"
        private const val COLUMN_DESCRIPTION = "description"
        private const val COLUMN_DEALER_PHONE = "dealer_phone"
        private const val STEPS_SEPARATOR = ","

        /**
         * order_id is not part of the key. So writing an order with a new order id for the same
         * user, vin and type replaces the earlier row.
         */
        private const val SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
                COLUMN_USER_EMAIL + " TEXT NOT NULL, " +
                COLUMN_VIN + " TEXT NOT NULL, " +
                COLUMN_TYPE + " TEXT NOT NULL, " +
                COLUMN_ORDER_ID + " TEXT, " +
                COLUMN_CURRENT_STEP + " INTEGER, " +
                COLUMN_AVAILABLE_STEPS + " TEXT, " +
                COLUMN_DESCRIPTION + " TEXT, " +
                COLUMN_DEALER_PHONE + " TEXT, " +
                "PRIMARY KEY (" + COLUMN_USER_EMAIL + ", " + COLUMN_VIN + ", " + COLUMN_TYPE + "));"

        @JvmStatic
        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }
    }

    private fun toContentValues(order: OrderBO) = ContentValues().apply {
        put(COLUMN_USER_EMAIL, order.userEmail)
        put(COLUMN_VIN, order.vin)
        put(COLUMN_TYPE, order.type)
        put(COLUMN_ORDER_ID, order.orderId)
        put(COLUMN_CURRENT_STEP, order.currentStep)
        // Steps 1, 2 and 5 are stored as "1,2,5"; a null list is joined as if it were empty.
        put(COLUMN_AVAILABLE_STEPS, TextUtils.join(STEPS_SEPARATOR, order.availableSteps ?: emptyList<Int>()))
        put(COLUMN_DESCRIPTION, order.description)
        put(COLUMN_DEALER_PHONE, order.dealerPhone)
    }

    private fun cursorToOrder(cursor: Cursor) = OrderBO().apply {
        userEmail = cursor.getString(cursor.getColumnIndex(COLUMN_USER_EMAIL))
        vin = cursor.getString(cursor.getColumnIndex(COLUMN_VIN))
        type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE))
        orderId = cursor.getString(cursor.getColumnIndex(COLUMN_ORDER_ID))
        currentStep = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_STEP))
        // Reading reverses the join, so "1,2,5" gives [1, 2, 5]. Pieces that are not integers are
        // dropped by toIntOrNull, which is how a row written with no steps reads back as an empty
        // list.
        availableSteps = cursor.getString(cursor.getColumnIndex(COLUMN_AVAILABLE_STEPS))
            ?.split(STEPS_SEPARATOR)?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
        description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION))
        dealerPhone = cursor.getString(cursor.getColumnIndex(COLUMN_DEALER_PHONE))
    }

    /**
     * Null when no order of that type is stored for the user and vin.
     */
    @Synchronized
    fun getByType(email: String?, vin: String?, type: String?): OrderBO? {
        // Any null part of the key returns null without opening the database, the same result as a
        // missing row.
        if (email == null || vin == null || type == null) return null
        var cursor: Cursor? = null
        try {
            openDatabase()
            cursor = database.query(TABLE_NAME, null, "$COLUMN_USER_EMAIL = ? AND $COLUMN_VIN = ? AND $COLUMN_TYPE = ?",
                arrayOf(email, vin, type), null, null, null)
            // The key columns let at most one row match, so only the first row is read.
            return if (cursor.moveToFirst()) cursorToOrder(cursor) else null
        } finally {
            cursor?.close()
            closeDatabase()
        }
    }

    /**
     * Writes the order over the stored one with the same user, vin and type.
     */
    @Synchronized
    fun insertOrUpdate(order: OrderBO): Boolean {
        var rowId = -1L
        try {
            openDatabase()
            rowId = database.insertWithOnConflict(TABLE_NAME, null, toContentValues(order), SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert or update order")
        } finally {
            closeDatabase()
        }
        // Both outcomes give false: an exception is logged and leaves rowId at -1, and
        // insertWithOnConflict itself returns -1 on error. So true means a row was written.
        return rowId > -1
    }

    @Synchronized
    fun deleteByType(email: String?, vin: String?, type: String?) {
        try {
            openDatabase()
            // Removes at most the single row under this key; nothing happens when no row matches.
            database.delete(TABLE_NAME, "$COLUMN_USER_EMAIL = ? AND $COLUMN_VIN = ? AND $COLUMN_TYPE = ?", arrayOf(email, vin, type))
        } finally {
            closeDatabase()
        }
    }
}
