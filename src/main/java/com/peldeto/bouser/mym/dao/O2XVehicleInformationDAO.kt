/*
 * Keeps one cached vehicle status snapshot per VIN in a local SQLite table and keeps its alert
 * list in step through O2XVehicleAlertsDAO. Writes go through o2XToContentValues, which fills only
 * the VIN, receive time, odometer, battery charge and remaining autonomy columns. Reads go back
 * through cursorToO2XVehicleInfo, which rebuilds just those values and fills the rest with fixed
 * placeholders. Each public method is synchronized, and each one opens the database, works on it
 * and closes it in a finally block, so calls on one instance never interleave.
 */
package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.peldeto.bouser.mym.enums.O2XBatteryState
import com.peldeto.bouser.mym.enums.O2XParkBrakeStatus
import com.peldeto.bouser.mym.enums.O2XRND
import com.peldeto.bouser.mym.enums.O2XSystemState
import com.peldeto.bouser.mym.models.O2XDetailsModel
import com.peldeto.bouser.mym.models.O2XModel
import com.peldeto.bouser.mym.models.O2XVehicleInformation
import com.peldeto.logger.MyMLogger

import java.util.Date

class O2XVehicleInformationDAO(ctx: Context) : AbstractDAO(ctx) {
    companion object {
        private const val TABLE_NAME = "O2CVehicleInformation"

        private const val COLUMN_VIN = "vin"
        private const val COLUMN_RND = "rnd"
        private const val COLUMN_STATUS = "status"
        private const val COLUMN_DATE = "date"
        private const val COLUMN_TOTAL_ODOMETER_VALUE = "totalodometer_value"
        private const val COLUMN_TOTAL_ODOMETER_UNIT = "totalodometer_unit"
        private const val COLUMN_CHARGE_DELAY_VALUE = "chargedelay_value"
        private const val COLUMN_CHARGE_DELAY_UNIT = "chargedelay_unit"
        private const val COLUMN_BATTERY_SOC_VALUE = "batterysoc_value"
        private const val COLUMN_BATTERY_SOC_UNIT = "batterysoc_unit"
        private const val COLUMN_REMAINNING_AUTONOMY_VALUE = "remainingautonomy_value"
        private const val COLUMN_REMAINNING_AUTONOMY_UNIT = "remainingautonomy_unit"
        private const val COLUMN_BATTERY_STATE = "battery_state"
        private const val COLUMN_PARK_BRAKE_STATUS = "parkbrake_status"
        private const val COLUMN_SYSTEM_STATE = "system_state"

        /**
         * The VIN is the primary key, which is what lets the replace-on-conflict insert keep a
         * single row per vehicle.
         */
        private const val SQL_CREATE_TABLE = """CREATE TABLE $TABLE_NAME (
                $COLUMN_VIN  TEXT PRIMARY KEY ,
                $COLUMN_RND  INTEGER ,
                $COLUMN_STATUS  INTEGER ,
                $COLUMN_DATE  INTEGER ,
                $COLUMN_TOTAL_ODOMETER_VALUE  TEXT ,
                $COLUMN_TOTAL_ODOMETER_UNIT  TEXT ,
                $COLUMN_CHARGE_DELAY_VALUE  TEXT ,
                $COLUMN_CHARGE_DELAY_UNIT  TEXT ,
                $COLUMN_BATTERY_SOC_VALUE  TEXT ,
                $COLUMN_BATTERY_SOC_UNIT  TEXT ,
                $COLUMN_REMAINNING_AUTONOMY_VALUE  TEXT ,
                $COLUMN_REMAINNING_AUTONOMY_UNIT  TEXT ,
                $COLUMN_BATTERY_STATE  INTEGER ,
                $COLUMN_PARK_BRAKE_STATUS  INTEGER ,
                $COLUMN_SYSTEM_STATE  INTEGER );"""

        /**
         * Projection for the lookup query; columns are read back by name, so their order here does
         * not matter.
         */
        private val ALL_COLUMNS = arrayOf(COLUMN_VIN, COLUMN_RND, COLUMN_STATUS, COLUMN_DATE,
                COLUMN_TOTAL_ODOMETER_VALUE, COLUMN_TOTAL_ODOMETER_UNIT, COLUMN_CHARGE_DELAY_VALUE,
                COLUMN_CHARGE_DELAY_UNIT, COLUMN_BATTERY_SOC_VALUE, COLUMN_BATTERY_SOC_UNIT,
                COLUMN_REMAINNING_AUTONOMY_VALUE, COLUMN_REMAINNING_AUTONOMY_UNIT,
                COLUMN_BATTERY_STATE, COLUMN_PARK_BRAKE_STATUS, COLUMN_SYSTEM_STATE)

        /**
         * Must run only when the table does not exist yet, because the statement has no IF NOT
         * EXISTS and SQLite rejects a second CREATE TABLE.
         */
        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }
    }

    /**
     * Base for the numeric defaults in o2XToContentValues: it becomes "0.0" for the odometer and
     * "0" for the battery charge.
     */
    private val ZERO = 0

    /**
     * The caller must already have positioned the cursor on a row. Only odometer, battery charge,
     * remaining autonomy and receive time come from that row; rnd, system state, battery state and
     * park brake are always UNKNOWN, and charge delay is an empty pair, whatever the table holds.
     */
    private fun cursorToO2XVehicleInfo(cursor: Cursor, vin: String): O2XVehicleInformation {
        return O2XVehicleInformation(vin).apply {
            data = O2XModel(
                    rnd = O2XRND.UNKNOWN,
                    totalOdometer = O2XDetailsModel(
                            value = cursor.getString(cursor.getColumnIndex(COLUMN_TOTAL_ODOMETER_VALUE)),
                            unit = cursor.getString(cursor.getColumnIndex(COLUMN_TOTAL_ODOMETER_UNIT))),
                    chargeDelay = O2XDetailsModel("", ""),
                    batterySoc = O2XDetailsModel(
                            value = cursor.getString(cursor.getColumnIndex(COLUMN_BATTERY_SOC_VALUE)),
                            unit = cursor.getString(cursor.getColumnIndex(COLUMN_BATTERY_SOC_UNIT))),
                    systemState = O2XSystemState.UNKNOWN,
                    remainingAutonomy = O2XDetailsModel(
                            value = cursor.getString(cursor.getColumnIndex(COLUMN_REMAINNING_AUTONOMY_VALUE)),
                            unit = cursor.getString(cursor.getColumnIndex(COLUMN_REMAINNING_AUTONOMY_UNIT))),
                    batteryState = O2XBatteryState.UNKNOWN,
                    parkBrakeStatus = O2XParkBrakeStatus.UNKNOWN
            )
            // The stored value is the millisecond count written from Date.time, so this rebuilds
            // the same instant.
            val date = cursor.getLong(cursor.getColumnIndex(COLUMN_DATE))
            receivedAt = Date(date)
        }
    }

    /**
     * Keys the row by the given vin, not by anything inside the object. The rnd, status, charge
     * delay, battery state, park brake and system state columns are never written, so they stay
     * NULL in every row this DAO inserts.
     */
    private fun o2XToContentValues(o2x: O2XVehicleInformation, vin: String): ContentValues {
        return ContentValues().apply {
            put(COLUMN_VIN, vin)
            // A snapshot without a receive time is stamped with the current time, so the stored
            // date is never null.
            put(COLUMN_DATE, (o2x.receivedAt ?: Date()).time)
            // Missing values fall back field by field: a null odometer gives "0.0" with an empty
            // unit, and a null data block gives the defaults for all six columns.
            put(COLUMN_TOTAL_ODOMETER_VALUE, o2x.data?.totalOdometer?.value ?: ZERO.toFloat().toString())
            put(COLUMN_TOTAL_ODOMETER_UNIT, o2x.data?.totalOdometer?.unit ?: "")
            put(COLUMN_BATTERY_SOC_VALUE, o2x.data?.batterySoc?.value ?: ZERO.toString())
            put(COLUMN_BATTERY_SOC_UNIT, o2x.data?.batterySoc?.unit ?: "")
            // Unlike the two values above, a missing remaining autonomy is stored as an empty
            // string rather than a zero.
            put(COLUMN_REMAINNING_AUTONOMY_VALUE, o2x.data?.remainingAutonomy?.value ?: "")
            put(COLUMN_REMAINNING_AUTONOMY_UNIT, o2x.data?.remainingAutonomy?.unit ?: "")
        }
    }

    /**
     * Replaces any row for this vin, then syncs the alerts. The return value depends only on the
     * main insert: if the alert step throws after a successful insert, the exception is logged and
     * true is still returned.
     */
    @Synchronized
    fun insertOrUpdate(o2XVehicleInformation: O2XVehicleInformation, vin: String): Boolean {
        // Stays -1 when openDatabase or the insert throws, so the method then returns false.
        var rowId: Long = -1
        try {
            openDatabase()
            // CONFLICT_REPLACE on the VIN primary key turns a second call for the same vin into a
            // replacement of the earlier row.
            rowId = database!!.insertWithOnConflict(TABLE_NAME, null,
                    o2XToContentValues(o2XVehicleInformation, vin), SQLiteDatabase.CONFLICT_REPLACE)
            // Need to insert or update the different O2X vehicle alert
            val o2XAlertModel = o2XVehicleInformation.currentAlerts
            if (o2XAlertModel != null) {
                val dao = O2XVehicleAlertsDAO(context)
                dao.insertOrUpdate(o2XAlertModel, vin, 0)
            } else {
                // Uses the same 0 as the save branch, so absent alerts remove exactly the entry
                // that branch would write.
                O2XVehicleAlertsDAO(context).deleteAlert(vin, 0)
            }
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert Or update the O2X vehicle information")
        } finally {
            closeDatabase()
        }

        // A successful insert yields a positive row id, and a failure yields -1.
        return rowId > 0
    }

    /**
     * Returns the stored snapshot for vin, or null when no row exists or when the query or row
     * mapping throws; in that case the exception is only logged.
     */
    @Synchronized
    fun getO2XVehicleInformation(vin: String): O2XVehicleInformation? {
        var o2XVehicleInformation: O2XVehicleInformation? = null
        var cursor: Cursor? = null
        try {
            openDatabase()
            cursor = database!!.query(true, TABLE_NAME, ALL_COLUMNS, "$COLUMN_VIN = ? ",
                    arrayOf(vin), null, null, null, null)

            // Because vin is the primary key, the query yields zero or one row; zero leaves the
            // result null.
            if (cursor != null && cursor.count == 1) {
                cursor.moveToFirst()
                o2XVehicleInformation = cursorToO2XVehicleInfo(cursor, vin)
            }
        } catch (e: Exception) {
            MyMLogger.e(e, e.message)
        } finally {
            // Closing in finally releases the cursor even when the row mapping throws.
            cursor?.close()
            closeDatabase()
        }

        return o2XVehicleInformation
    }

    /**
     * Returns the number of deleted rows, or 0 when nothing was stored. It returns -1 only if
     * openDatabase or the row delete throws; a failure in the alert delete is logged, but the row
     * count is still returned.
     */
    @Synchronized
    fun delete(vin: String): Int {
        var res = -1
        try {
            openDatabase()
            res = database!!.delete(TABLE_NAME, "$COLUMN_VIN = ? ", arrayOf(vin))
            O2XVehicleAlertsDAO(context).deleteAlert(vin, 0)
        } catch (e: Exception) {
            MyMLogger.e(e, "O2X : Could not delete the O2X vehicle information")
        } finally {
            closeDatabase()
        }
        // Logged after the finally block, so it is written whether or not the delete succeeded.
        MyMLogger.i("O2X : Delete the O2X vehicle information, vin = $vin")
        return res
    }

}
