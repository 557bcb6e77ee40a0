package com.base.domain.dao

import android.content.Context
import android.database.Cursor
import com.base.utils.CODE_BATTERY_CHARGE_ALERT
import com.base.utils.CODE_BATTERY_TEMPERATURE
import com.base.utils.CODE_BRAKE_SYSTEM_PROBLEM
import com.base.utils.CODE_CLUSTER_ISSUE
import com.base.utils.CODE_SERVICE
import com.base.utils.CODE_STOP
import com.base.utils.CODE_TURTLE_MODE
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO

/**
 * Reads the O2X vehicle alerts that com.peldeto.bouser.mym.dao.O2XVehicleAlertsDAO stores in the
 * O2CVehicleAlerts table (one row per vin and type, one 0/1 column per alert) and turns each
 * raised flag into an alert carrying its code.
 */
class O2XVehicleAlertsDAO(ctx: Context?) : AbstractDAO(ctx) {

    /**
     * The alerts raised for the vin over all stored types, in code order, each code once. Parking
     * brake has no alert code and gives no alert. Empty when nothing is stored or the read fails.
     */
    @Synchronized
    fun getO2XAllAlerts(vin: String?): ArrayList<AlertBO> {
        val codes = sortedSetOf<String>()
        var cursor: Cursor? = null
        try {
            openDatabase()
            cursor = database.query(TABLE_NAME, null, "$COLUMN_VIN = ?", arrayOf(vin), null, null, null)
            while (cursor.moveToNext()) {
                for ((column, code) in COLUMN_CODES) {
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
                carID = vin
            }
        }
    }

    companion object {
        private const val TABLE_NAME = "O2CVehicleAlerts"
        private const val COLUMN_VIN = "vin"
        private val COLUMN_CODES = listOf(
            "brake_system_problem" to CODE_BRAKE_SYSTEM_PROBLEM,
            "stop" to CODE_STOP,
            "service" to CODE_SERVICE,
            "battery_temperature" to CODE_BATTERY_TEMPERATURE,
            "battery_charge" to CODE_BATTERY_CHARGE_ALERT,
            "turtle_mode" to CODE_TURTLE_MODE,
            "cluster_issue" to CODE_CLUSTER_ISSUE
        )
    }
}
