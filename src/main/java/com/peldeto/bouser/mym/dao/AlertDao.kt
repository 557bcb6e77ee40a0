/*
 * Stores alert records in a SQLite table named Alerts and maps them to and from AlertModel. Writes
 * build their column values in dataToContentValues or updateDealerAppointmentDataValues. Reads run
 * a query and walk its cursor through cursorToAlertObject, and every read orders rows newest first
 * by created_time. Each public method opens the database, does its work and closes it in a finally
 * block. Each is also synchronized on the DAO instance, so calls from different threads on one
 * instance do not interleave that open and close. The local columns type_local and read_state and
 * the three dealer columns are written apart from the other alert fields, so an update of those
 * fields can leave them unchanged.
 */
package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.logger.MyMLogger

class AlertDao(context: Context) : AbstractDAO(context) {

    companion object {
        private const val TABLE_NAME = "Alerts"
        private const val COLUMN_ID = "id"
        private const val COLUMN_VIN = "vin"
        private const val COLUMN_STATUS = "status"
        private const val COLUMN_SUB_STATUS = "sub_status"
        private const val COLUMN_COMMENT = "comment"
        private const val COLUMN_CREATED_TIME = "created_time"
        private const val COLUMN_LAST_MODIFIED_TIME = "last_modified_time"
        private const val COLUMN_MILEAGE = "mileage"
        private const val COLUMN_ID_RENDEZ_VOUS = "id_rendez_vous"
        private const val COLUMN_CODE = "code"
        private const val COLUMN_CATEGORY_CODE = "category_code"
        private const val COLUMN_CATEGORY_LABEL = "category_label"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_TITLE_TRANSLATION = "title_translation"
        private const val COLUMN_DESCRIPTION = "description"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_VEHICLE_NAME = "vehicle_name"
        private const val COLUMN_TYPE_LOCAL = "type_local"
        private const val COLUMN_READ_STATE = "read_state"
        private const val COLUMN_APPOINTMENT_DATE = "appointment_date"

        /**
         * Constants for Dealercolumns.
         */
        private const val COLUMN_DEALER_APPOINTMENT_ID = "dealer_appointment_id"
        private const val COLUMN_DEALER_NAME = "dealer_name"

        /**
         * Lists every column read back by the queries. cursorToAlertObject looks each column up by
         * name, so this order need not match the table or the AlertModel constructor.
         */
        private val ALL_COLUMNS = arrayOf<String>(
            COLUMN_ID,
            COLUMN_VIN,
            COLUMN_STATUS,
            COLUMN_SUB_STATUS,
            COLUMN_COMMENT,
            COLUMN_CREATED_TIME,
            COLUMN_LAST_MODIFIED_TIME,
            COLUMN_MILEAGE,
            COLUMN_ID_RENDEZ_VOUS,
            COLUMN_CODE,
            COLUMN_CATEGORY_CODE,
            COLUMN_CATEGORY_LABEL,
            COLUMN_TITLE,
            COLUMN_TITLE_TRANSLATION,
            COLUMN_DESCRIPTION,
            COLUMN_TYPE,
            COLUMN_TYPE_LOCAL,
            COLUMN_READ_STATE,
            COLUMN_VEHICLE_NAME,
            COLUMN_DEALER_APPOINTMENT_ID,
            COLUMN_DEALER_NAME,
            COLUMN_APPOINTMENT_DATE
        )


        /**
         * id is NOT NULL but has no key or unique constraint, so the table itself accepts two rows
         * with one id; insertOrUpdate checks for an existing row before choosing update or insert.
         */
        private const val SQL_CREATE_TABLE = ("CREATE TABLE " + TABLE_NAME + "(" +
                COLUMN_ID + " TEXT NOT NULL, " +
                COLUMN_VIN + " TEXT, " +
                COLUMN_STATUS + " TEXT, " +
                COLUMN_SUB_STATUS + " TEXT, " +
                COLUMN_COMMENT + " TEXT, " +
                COLUMN_CREATED_TIME + " INTEGER, " +
                COLUMN_LAST_MODIFIED_TIME + " INTEGER, " +
                COLUMN_MILEAGE + " INTEGER, " +
                COLUMN_ID_RENDEZ_VOUS + " TEXT, " +
                COLUMN_CODE + " TEXT, " +
                COLUMN_CATEGORY_CODE + " INTEGER, " +
                COLUMN_CATEGORY_LABEL + " TEXT, " +
                COLUMN_TITLE + " TEXT, " +
                COLUMN_TITLE_TRANSLATION + " TEXT, " +
                COLUMN_DESCRIPTION + " TEXT, " +
                COLUMN_TYPE + " TEXT, " +
                COLUMN_TYPE_LOCAL + " INTEGER, " +
                COLUMN_READ_STATE + " INTEGER, " +

                COLUMN_VEHICLE_NAME + " TEXT, " +
                COLUMN_DEALER_APPOINTMENT_ID + " TEXT, " +
                COLUMN_DEALER_NAME + " TEXT, " +
                COLUMN_APPOINTMENT_DATE + " TEXT " + ");")

        /**
         * Uses a plain CREATE TABLE, so SQLite raises an error if Alerts already exists; call it
         * only when the table is absent.
         */
        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }
    }

    /**
     * Updates the row whose id matches alertObj when getAlerts finds one, and otherwise inserts a
     * new row. On an update, resetSession decides whether type_local and read_state are taken from
     * alertObj or kept as stored; an insert always writes them. The dealer and appointment columns
     * are never written here, so an update leaves them as they were and an insert leaves them
     * null. Returns true when the update changed at least one row or the insert returned a
     * positive row id. Any exception is logged and yields false.
     */
    @Synchronized
    fun insertOrUpdate(alertObj: AlertModel, resetSession: Boolean): Boolean {

        var rowId: Long = -1
        try {
            openDatabase()
            val dbAlertList = getAlerts(alertObj.id.toString())
            // Elvis binds tighter than the comparison, so a null list counts as size 0; both null
            // and empty lead to the insert branch.
            if (dbAlertList?.size ?: 0 > 0)
                // updateWithOnConflict returns the number of rows changed, widened to Long so that
                // both branches share rowId.
                rowId = database.updateWithOnConflict(
                    TABLE_NAME,
                    dataToContentValues(alertObj, resetSession),
                    "$COLUMN_ID = ?", arrayOf(alertObj.id),
                    SQLiteDatabase.CONFLICT_REPLACE
                ).toLong()
            else
                rowId = database.insertWithOnConflict(
                    TABLE_NAME, null,
                    dataToContentValues(alertObj, true),
                    SQLiteDatabase.CONFLICT_REPLACE
                )
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert Or update the alert information")
        } finally {
            closeDatabase()
        }
        // rowId stays -1 when an exception is thrown before either write completes.
        return rowId > 0
    }

    @Synchronized
    fun deleteAllAlerts(): Int {
        var deletedRaw = -1
        try {
            openDatabase()
            deletedRaw = database.delete(TABLE_NAME, null, null)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not delete all rows in the Alert  Table")
        } finally {
            closeDatabase()
        }
        // Runs after the finally block on the failure path as well as on success.
        MyMLogger.i("Deleted all rows in the Alert  Table")
        return deletedRaw
    }


    @Synchronized
    fun getAlerts(alertId: String?): List<AlertModel>? {
        var cursor: Cursor? = null
        val alerts: MutableList<AlertModel> = ArrayList()
        try {
            openDatabase()
            if (alertId.equals("")) {
                // The leading true requests DISTINCT rows.
                cursor = database.query(
                    true, TABLE_NAME, ALL_COLUMNS, null, null, null,
                    null, "$COLUMN_CREATED_TIME DESC", null
                )
            } else {
                cursor = database.query(
                    true, TABLE_NAME, ALL_COLUMNS,
                    " $COLUMN_ID = ?", arrayOf(alertId),
                    null, null, "$COLUMN_CREATED_TIME DESC", null
                )
            }
            if (cursor != null) {
                // On an empty cursor moveToFirst fails and isAfterLast is already true, so the
                // loop body never runs.
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    alerts.add(cursorToAlertObject(cursor))
                    cursor.moveToNext()
                }
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return alerts
    }

    /**
     * Builds an AlertModel from the current cursor row, looking each column up by name. The
     * arguments are positional, so their order must follow the AlertModel constructor, which
     * differs from ALL_COLUMNS. Reordering one side without the other would put values into the
     * wrong fields.
     */
    private fun cursorToAlertObject(cursor: Cursor): AlertModel {
        return AlertModel(
            cursor.getInt(cursor.getColumnIndex(COLUMN_CATEGORY_CODE)),
            cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY_LABEL)),
            cursor.getString(cursor.getColumnIndex(COLUMN_CODE)),
            cursor.getString(cursor.getColumnIndex(COLUMN_COMMENT)),
            cursor.getInt(cursor.getColumnIndex(COLUMN_CREATED_TIME)),
            cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)),
            cursor.getString(cursor.getColumnIndex(COLUMN_ID)),
            cursor.getString(cursor.getColumnIndex(COLUMN_ID_RENDEZ_VOUS)),
            cursor.getInt(cursor.getColumnIndex(COLUMN_LAST_MODIFIED_TIME)),
            cursor.getInt(cursor.getColumnIndex(COLUMN_MILEAGE)),
            cursor.getString(cursor.getColumnIndex(COLUMN_STATUS)),
            cursor.getString(cursor.getColumnIndex(COLUMN_SUB_STATUS)),
            cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)),
            cursor.getString(cursor.getColumnIndex(COLUMN_TITLE_TRANSLATION)),
            cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)),
            cursor.getString(cursor.getColumnIndex(COLUMN_VIN)), cursor.getInt(
                cursor.getColumnIndex(
                    COLUMN_TYPE_LOCAL
                )
            ),
            cursor.getInt(cursor.getColumnIndex(COLUMN_READ_STATE)),

            cursor.getString(cursor.getColumnIndex(COLUMN_VEHICLE_NAME))
            , cursor.getString(
                cursor.getColumnIndex(
                    COLUMN_DEALER_APPOINTMENT_ID
                )
            ) , cursor.getString(
                cursor.getColumnIndex(
                    COLUMN_DEALER_NAME
                )
            ) , cursor.getString(
                cursor.getColumnIndex(
                    COLUMN_APPOINTMENT_DATE
                )
            )
        )

    }


    /**
     * Maps alertObj to column values for an insert or update. When updateLocalValues is false,
     * type_local and read_state are left out, so an update keeps their stored values. The dealer
     * and appointment columns are never included; only updateAppointmentDetails writes them.
     */
    private fun dataToContentValues(
        alertObj: AlertModel,
        updateLocalValues: Boolean
    ): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_CATEGORY_CODE, alertObj.categoryCode)
        values.put(COLUMN_CATEGORY_LABEL, alertObj.categoryLabel)
        values.put(COLUMN_CODE, alertObj.code)
        values.put(COLUMN_COMMENT, alertObj.comment)
        values.put(COLUMN_CREATED_TIME, alertObj.createdTime)
        values.put(COLUMN_DESCRIPTION, alertObj.description)
        // id is among the values, so an update rewrites it with the same value used in the where
        // clause.
        values.put(COLUMN_ID, alertObj.id)
        values.put(COLUMN_ID_RENDEZ_VOUS, alertObj.idRendezVous)
        values.put(COLUMN_LAST_MODIFIED_TIME, alertObj.lastModifiedTime)
        values.put(COLUMN_MILEAGE, alertObj.mileage)
        values.put(COLUMN_STATUS, alertObj.status)
        values.put(COLUMN_SUB_STATUS, alertObj.subStatus)
        values.put(COLUMN_TITLE, alertObj.title)
        values.put(COLUMN_TITLE_TRANSLATION, alertObj.titleTranslation)
        values.put(COLUMN_TYPE, alertObj.type)
        values.put(COLUMN_VIN, alertObj.vin)
        if (updateLocalValues) {
            values.put(COLUMN_TYPE_LOCAL, alertObj.typeLocal)
            values.put(COLUMN_READ_STATE, alertObj.readState)
        }
        values.put(COLUMN_VEHICLE_NAME, alertObj.vehicleName)

        return values
    }

    @Synchronized
    fun updateAlertTypeLocal(alertId: String, typeLocal: Int): Int {
        try {
            openDatabase()
            val values = ContentValues()
            values.put(COLUMN_TYPE_LOCAL, typeLocal)
            return database.update(
                TABLE_NAME,
                values,
                "$COLUMN_ID= ?", arrayOf(alertId)
            )


        } catch (e: Exception) {
            MyMLogger.e(e, "Could not update rows in the Alert  information")
        } finally {
            closeDatabase()
        }
        return -1

    }

    @Synchronized
    fun updateAlertReadState(alertId: String?, state: Int?): Int {
        try {
            openDatabase()
            val values = ContentValues()
            values.put(COLUMN_READ_STATE, state)
            return database.update(
                TABLE_NAME,
                values,
                "$COLUMN_ID= ?", arrayOf(alertId)
            )


        } catch (e: Exception) {
            MyMLogger.e(e, "Could not update rows in the Alert information")
        } finally {
            closeDatabase()
        }
        return -1
    }

    @Synchronized
    fun isNewAlertPresent(): Boolean {
        var cursor: Cursor? = null
        val alerts: MutableList<AlertModel> = ArrayList()
        try {
            openDatabase()

            cursor = database.query(
                true, TABLE_NAME, ALL_COLUMNS,
                " $COLUMN_TYPE = ?", arrayOf("NEW"),
                null, null, "$COLUMN_CREATED_TIME DESC", null
            )

            if (cursor != null) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    alerts.add(cursorToAlertObject(cursor))
                    cursor.moveToNext()
                }
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return alerts.size > 0
    }

    @Synchronized
    fun isOldAlertPresent(): Boolean {
        var cursor: Cursor? = null
        val alerts: MutableList<AlertModel> = ArrayList()
        try {
            openDatabase()

            cursor = database.query(
                true, TABLE_NAME, ALL_COLUMNS,
                " $COLUMN_TYPE = ?", arrayOf("OLD"),
                null, null, "$COLUMN_CREATED_TIME DESC", null
            )

            if (cursor != null) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    alerts.add(cursorToAlertObject(cursor))
                    cursor.moveToNext()
                }
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return alerts.size > 0
    }

    @Synchronized
    fun getNotReadAlerts(): List<AlertModel> {
        var cursor: Cursor? = null
        val alerts: MutableList<AlertModel> = ArrayList()
        try {
            openDatabase()
            cursor = database.query(
                true, TABLE_NAME, ALL_COLUMNS, " $COLUMN_READ_STATE = ?",
                arrayOf("0"), null, null,
                "$COLUMN_CREATED_TIME DESC", null
            )
            if (cursor != null) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    alerts.add(cursorToAlertObject(cursor))
                    cursor.moveToNext()
                }
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return alerts
    }

    @Synchronized
    fun getAlertsBasedOnCategory(categoryType: Int): List<AlertModel> {
        var cursor: Cursor? = null
        val alerts: MutableList<AlertModel> = ArrayList()
        try {
            openDatabase()
            cursor = database.query(
                true, TABLE_NAME, ALL_COLUMNS, " $COLUMN_CATEGORY_CODE = ?",
                arrayOf(categoryType.toString()), null, null,
                "$COLUMN_CREATED_TIME DESC", null
            )
            if (cursor != null) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    alerts.add(cursorToAlertObject(cursor))
                    cursor.moveToNext()
                }
            }
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return alerts
    }

    /**
     * Writes the dealer appointment id, dealer name and appointment date onto the row with id
     * alertId and leaves all other columns untouched. Returns true when at least one row changed
     * and false when none matched. An exception is logged and returns false, and the finally block
     * still closes the database.
     */
    @Synchronized
    fun updateAppointmentDetails(
        dealerAppointmentId: String?,
        dealerName: String?,
        appointmentDate: String?,
        alertId: String?
    ): Boolean {

        var rowId: Long = -1
        try {
            openDatabase()

            rowId = database.updateWithOnConflict(TABLE_NAME,
                updateDealerAppointmentDataValues(dealerAppointmentId, dealerName, appointmentDate),
                "$COLUMN_ID = ?", arrayOf(alertId),
                SQLiteDatabase.CONFLICT_REPLACE
            ).toLong()

        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert Or update the Dealer information")
            return false
        } finally {

            closeDatabase()
        }

        return rowId > 0
    }

    /**
     * Holds only the three dealer columns; a null argument is stored as SQL NULL and clears that
     * field.
     */
    private fun updateDealerAppointmentDataValues(
        appointmentId: String?,
        dealerName: String?,
        appointmentDate: String?
    ): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_DEALER_APPOINTMENT_ID, appointmentId)
        values.put(COLUMN_DEALER_NAME, dealerName)
        values.put(COLUMN_APPOINTMENT_DATE, appointmentDate)

        return values
    }
}
