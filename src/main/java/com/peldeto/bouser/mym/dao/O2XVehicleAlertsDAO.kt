/*
 * Stores O2X vehicle alert flags as 0/1 integers, one row per vin and type, and reads them back as
 * alert codes. insertOrUpdate writes a model as a row and replaces any row with the same vin and
 * type. deleteAlert removes one such row. getO2XAllAlerts merges the flags of every type stored
 * for a vin into a sorted list of AlertBO codes. Each public method is synchronized and closes the
 * database in finally.
 */
package com.peldeto.bouser.mym.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.peldeto.bouser.mym.models.O2XAlertModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO

class O2XVehicleAlertsDAO(ctx: Context?) : AbstractDAO(ctx) {

    /**
     * Arguments are positional, so their order must follow the O2XAlertModel constructor rather
     * than the column order.
     */
    private fun cursorToO2XAlertObject(cursor: Cursor) : O2XAlertModel {
        return O2XAlertModel(
                toBoolean(cursor.getInt(cursor.getColumnIndex(COLUMN_TURTLE_MODE))),
                toBoolean(cursor.getInt(cursor.getColumnIndex(COLUMN_BRAKE_SYSTEM_PROBLEM))),
                toBoolean(cursor.getInt(cursor.getColumnIndex(COLUMN_BATTERY_CHARGE))),
                toBoolean(cursor.getInt(cursor.getColumnIndex(COLUMN_SERVICE))),
                toBoolean(cursor.getInt(cursor.getColumnIndex(COLUMN_STOP))),
                toBoolean(cursor.getInt(cursor.getColumnIndex(COLUMN_BATTERY_TEMPERATURE))),
                toBoolean(cursor.getInt(cursor.getColumnIndex(COLUMN_PARKING_BRAKE))),
                toBoolean(cursor.getInt(cursor.getColumnIndex(COLUMN_CLUSTER_ISSUE)))
        )
    }
    /**
     * Only 1 counts as true; 0 or any other stored value gives false.
     */
    private fun toBoolean (info : Int) : Boolean {
        return info == 1
    }

    /**
     * battery_12v is not put here, so it is null in every row that insertOrUpdate writes.
     */
    private fun o2XAlertToContentValues(o2xAlert: O2XAlertModel, vin: String,type:Int): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(COLUMN_VIN, vin)
        contentValues.put(COLUMN_TYPE, type)
        contentValues.put(COLUMN_BATTERY_CHARGE, toInt(o2xAlert.batteryChargeAlert))
        contentValues.put(COLUMN_BATTERY_TEMPERATURE, toInt(o2xAlert.batteryTemperature))
        contentValues.put(COLUMN_BRAKE_SYSTEM_PROBLEM, toInt(o2xAlert.brakeSystemProblem))
        contentValues.put(COLUMN_CLUSTER_ISSUE, toInt(o2xAlert.clusterIssue))
        contentValues.put(COLUMN_PARKING_BRAKE, toInt(o2xAlert.parkingBrake))
        contentValues.put(COLUMN_SERVICE, toInt(o2xAlert.service))
        contentValues.put(COLUMN_STOP, toInt(o2xAlert.stop))
        contentValues.put(COLUMN_TURTLE_MODE, toInt(o2xAlert.turtleMode))
        return contentValues
    }
    private fun toInt (info: Boolean) : Int {
        return if (info) 1 else 0
    }

    @Synchronized
    fun insertOrUpdate(o2XAlertObject: O2XAlertModel, vin: String ,type:Int): Boolean {
        var insertedRowId = -1L
        try {
            openDatabase()
            // A row with the same vin and type is removed and the new row inserted. For example,
            // writing vin X with type 2 twice leaves one row. The returned row id is positive on
            // success and -1 on failure.
            insertedRowId = database.insertWithOnConflict(TABLE_NAME, null, o2XAlertToContentValues(o2XAlertObject, vin,type), SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not insert Or update the O2X vehicle information alerts")
            insertedRowId = -1
        } finally {
            closeDatabase()
        }
        return insertedRowId > 0
    }
    @Synchronized
    fun deleteAlert(vin: String, type: Int): Int {
        var row = -1
        try {
            openDatabase()
            // The type is bound as text. The column's INTEGER affinity converts it before the
            // comparison, so '2' matches a stored 2. Because vin and type form the primary key,
            // the result is 0 or 1, or -1 after an exception.
            row = database.delete(TABLE_NAME, "$COLUMN_VIN = ? AND $COLUMN_TYPE = ? ", arrayOf(vin, type.toString()))

        } catch (e: java.lang.Exception) {
            MyMLogger.e(e, "O2X : Could not delete the O2X vehicle information alerts")
            row = -1
        } finally {
            closeDatabase()
        }
        // This runs on every path, including a failed delete.
        MyMLogger.i("O2X : Delete the O2X vehicle information alerts type = $type, vin = $vin")
        return row
    }

    /**
     * The alerts raised for the vin over all stored types, in code order, each code once. Parking
     * brake and the 12 V battery have no alert code and give no alert. Empty when nothing is stored
     * or the read fails.
     */
    @Synchronized
    fun getO2XAllAlerts(vin: String?): ArrayList<AlertBO> {
        // The sorted set drops codes raised by more than one type. The codes are all three digits,
        // so string order equals numeric order. Example: type 1 with stop set and type 2 with stop
        // and brake set give 001, 003.
        val codes = sortedSetOf<String>()
        var cursor: Cursor? = null
        try {
            openDatabase()
            cursor = database.query(TABLE_NAME, null, "$COLUMN_VIN = ?", arrayOf(vin), null, null, null)
            while (cursor.moveToNext()) {
                for ((column, code) in COLUMN_CODES) {
                    // A missing column throws here. The catch logs it, and the codes gathered so
                    // far are still returned.
                    if (cursor.getInt(cursor.getColumnIndexOrThrow(column)) == 1) {
                        codes.add(code)
                    }
                }
            }
        } catch (e: Exception) {
            MyMLogger.e(e, "O2X : Could not read the O2X vehicle information alerts")
        } finally {
            cursor?.close()
            closeDatabase()
        }
        return codes.mapTo(ArrayList()) { code ->
            AlertBO().apply {
                this.code = code
                // Each AlertBO carries the queried vin as carID.
                carID = vin
            }
        }
    }

    companion object {

        private const val CODE_BRAKE_SYSTEM_PROBLEM = "001"
        private const val CODE_STOP = "003"
        private const val CODE_SERVICE = "004"
        private const val CODE_BATTERY_TEMPERATURE = "005"
        private const val CODE_BATTERY_CHARGE_ALERT = "006"
        private const val CODE_TURTLE_MODE = "007"
        private const val CODE_CLUSTER_ISSUE = "008"
        private const val TABLE_NAME = "O2CVehicleAlerts"
        private const val COLUMN_VIN = "vin"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_TURTLE_MODE = "turtle_mode"
        private const val COLUMN_BATTERY_12V = "battery_12v"
        private const val COLUMN_BATTERY_CHARGE = "battery_charge"
        private const val COLUMN_BATTERY_TEMPERATURE = "battery_temperature"
        private const val COLUMN_BRAKE_SYSTEM_PROBLEM = "brake_system_problem"
        private const val COLUMN_CLUSTER_ISSUE = "cluster_issue"
        private const val COLUMN_PARKING_BRAKE = "parking_brake"
        private const val COLUMN_SERVICE = "service"
        private const val COLUMN_STOP = "stop"
        /**
         * The order of this list does not affect the result, because getO2XAllAlerts collects the
         * codes into a sorted set.
         */
        private val COLUMN_CODES = listOf(
                COLUMN_BRAKE_SYSTEM_PROBLEM to CODE_BRAKE_SYSTEM_PROBLEM,
                COLUMN_STOP to CODE_STOP,
                COLUMN_SERVICE to CODE_SERVICE,
                COLUMN_BATTERY_TEMPERATURE to CODE_BATTERY_TEMPERATURE,
                COLUMN_BATTERY_CHARGE to CODE_BATTERY_CHARGE_ALERT,
                COLUMN_TURTLE_MODE to CODE_TURTLE_MODE,
                COLUMN_CLUSTER_ISSUE to CODE_CLUSTER_ISSUE
        )
        private val ALL_COLUMNS = arrayOf(
                COLUMN_VIN,
                COLUMN_TYPE,
                COLUMN_BATTERY_12V,
                COLUMN_BATTERY_CHARGE,
                COLUMN_BATTERY_TEMPERATURE,
                COLUMN_BRAKE_SYSTEM_PROBLEM,
                COLUMN_CLUSTER_ISSUE,
                COLUMN_PARKING_BRAKE,
                COLUMN_SERVICE,
                COLUMN_STOP,
                COLUMN_TURTLE_MODE
        )
        /**
         * The composite key on vin and type is what the replace in insertOrUpdate and the
         * single-row delete rely on.
         */
        private const val SQL_CREATE_TABLE = "CREATE TABLE $TABLE_NAME (\n                $COLUMN_VIN TEXT NOT NULL,\n                $COLUMN_TYPE INTEGER NOT NULL,\n                $COLUMN_BATTERY_12V INTEGER,\n                $COLUMN_BATTERY_CHARGE INTEGER,\n                $COLUMN_BATTERY_TEMPERATURE INTEGER,\n                $COLUMN_BRAKE_SYSTEM_PROBLEM INTEGER,\n                $COLUMN_CLUSTER_ISSUE INTEGER,\n                $COLUMN_PARKING_BRAKE INTEGER,\n                $COLUMN_SERVICE INTEGER,\n                $COLUMN_STOP INTEGER,\n                $COLUMN_TURTLE_MODE INTEGER,\n                PRIMARY KEY ($COLUMN_VIN , $COLUMN_TYPE) );"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }
    }
}
