/*
 * Keeps the latest telemetry and alert state for one vehicle and derives a driving, charging or
 * parked status from it. `update` parses a non-null JSON frame as either an alert object or a data
 * object. Alert frames replace `currentAlerts` and add their raised flags to a private history.
 * Data frames recompute `status`; on a real status change the history moves into `previousAlerts`
 * and a fresh all-false history starts. `verifyChargeDelay` reports a non-default charge delay
 * once per charging period, and `GsonBuilder` supplies a Gson with the custom type adapters.
 */
package com.obreno.pims.o2x.models.vehicleInformations

import com.google.gson.Gson
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XBatteryState
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XParkBrakeStatus
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XRND
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XSystemState
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XVehicleStatus
import com.obreno.pims.o2x.utils.JsonParsingError
import com.obreno.pims.o2x.utils.adapter.BatteryStateTypeAdapter
import com.obreno.pims.o2x.utils.adapter.BooleanTypeAdapter
import com.obreno.pims.o2x.utils.adapter.ParkBrakeStatusTypeAdapter
import com.obreno.pims.o2x.utils.adapter.RNDTypeAdapter
import com.obreno.pims.o2x.utils.adapter.SystemStateTypeAdapter
import com.obreno.pims.o2x.utils.extensions.parseDongleResponse
import org.json.JSONObject
import java.util.Date

class O2XVehicleInformation(val vin: String? = null){
    var data: O2XDataObject? = null
    var currentAlerts: O2XAlertObject? = null
    var previousAlerts: O2XAlertObject? = null
    /**
     * Starts with all eight flags false and is only replaced in updatePreviousAlerts.
     */
    private var historyAlerts: O2XAlertObject? = O2XAlertObject(false, false, false, false, false, false, false, false)
    var receivedAt: Date? = null
    var status: O2XVehicleStatus = O2XVehicleStatus.UNKNOWN
    /**
     * Latch that stops verifyChargeDelay from returning true twice during the same CHARGING
     * status.
     */
    private var isInformationSent: Boolean = false

    @Throws(JsonParsingError::class)
    internal fun <T : Any> update(json: JSONObject?, type: Class<T>) {
        // The timestamp is set before judge runs, so a null frame still updates receivedAt before
        // JsonParsingError is thrown.
        receivedAt = Date()
        judge(json) {
            when (type) {
                O2XAlertObject::class.java -> {
                    // The `json!!` cannot fail here because judge only runs this block for
                    // non-null JSON.
                    val alert: O2XAlertObject? = json!!.parseDongleResponse(type) as O2XAlertObject?
                    if (!shouldIgnoreAlerts(alert!!)) {
                        currentAlerts = alert
                        // History starts all-false and accumulates raised flags until the next
                        // status change.
                        alert.let { alert ->
                            updateHistoryAlerts(alert)
                        }
                    } else {
                        // Ignored frames leave currentAlerts and the history untouched.
                        PIMSLogger.w("O2X-shouldIgnoreAlerts: $json")
                    }
                }
                O2XDataObject::class.java -> {
                    // data must be replaced before reading vehicleStatus, which derives the status
                    // from it.
                    this.data = (json!!.parseDongleResponse(type) as O2XDataObject?)
                    val oldStatus = status
                    status = vehicleStatus
                    // The first status after UNKNOWN does not roll the history over. Any frame
                    // without a change clears previousAlerts, so it is non-null only on the frame
                    // where the change happened. For example, PARKED then DRIVING exposes the
                    // history gathered while parked, and the next DRIVING frame sets
                    // previousAlerts back to null.
                    if (oldStatus != O2XVehicleStatus.UNKNOWN && oldStatus != status) {
                        updatePreviousAlerts()
                    } else {
                        previousAlerts = null
                    }
                }
            }
        }
    }

    /**If alert is true the value is not erased if the next incoming is false**/
    private fun updateHistoryAlerts(currentAlerts: O2XAlertObject) {
        // Flags are only ever set to true here, so a later false frame cannot clear them.
        if(currentAlerts.turtleMode) {
            historyAlerts?.turtleMode = true
        }
        if(currentAlerts.brakeSystemProblem) {
            historyAlerts?.brakeSystemProblem = true
        }
        if(currentAlerts.batteryChargeAlert) {
            historyAlerts?.batteryChargeAlert = true
        }
        if(currentAlerts.service) {
            historyAlerts?.service = true
        }
        if(currentAlerts.stop) {
            historyAlerts?.stop = true
        }
        if(currentAlerts.batteryTemperature) {
            historyAlerts?.batteryTemperature = true
        }
        if(currentAlerts.parkingBrake) {
            historyAlerts?.parkingBrake = true
        }
        if (currentAlerts.clusterIssue) {
            historyAlerts?.clusterIssue = true
        }
    }

    /**
     * Runs the block for non-null JSON; null becomes JsonParsingError for the caller of update.
     */
    private fun judge(json: JSONObject?, success: () -> Unit) {
        if (json != null) {
            success()
        } else {
            throw JsonParsingError()
        }
    }

    /**
     * Order matters: DRIVING wins even while the battery is charging. CHARGING needs both a
     * charging battery and an activated park brake. Anything else, including null data, falls to
     * PARKED.
     */
    private val vehicleStatus: O2XVehicleStatus
        get() =
            when {
                data?.systemState == O2XSystemState.DRIVING -> O2XVehicleStatus.DRIVING
                (data?.batteryState == O2XBatteryState.CHARGE_Charging && data?.parkBrakeStatus == O2XParkBrakeStatus.Activated) -> O2XVehicleStatus.CHARGING
                data?.systemState != O2XSystemState.DRIVING -> O2XVehicleStatus.PARKED
                else -> O2XVehicleStatus.UNKNOWN
            }

    /**
     * Flags the charging-with-brake-released combination, which vehicleStatus reports as PARKED
     * instead of CHARGING.
     */
    internal fun vehicleCannotCharge(): Boolean {
        return (data?.parkBrakeStatus == O2XParkBrakeStatus.NotActivated && data?.batteryState == O2XBatteryState.CHARGE_Charging)
    }

    override fun toString(): String {
        return "Data = ${this.data}\n\n Alert = ${this.currentAlerts}\n\n Date = ${this.receivedAt}\n\n Status =${this.status.name}"
    }

    /**
     * Returns true only on the first call in a CHARGING period whose chargeDelay value differs
     * from DEFAULT_CHARGE_DELAY. A null chargeDelay also counts as different. Any call made while
     * not charging resets the latch.
     */
    internal fun verifyChargeDelay(): Boolean {
        if(status == O2XVehicleStatus.CHARGING) {
            if(data?.chargeDelay?.value != DEFAULT_CHARGE_DELAY && !isInformationSent) {
                isInformationSent =  true
                return true
            }
        } else if (status != O2XVehicleStatus.CHARGING) {
            isInformationSent = false
        }
        return false
    }

    private fun updatePreviousAlerts() {
        // Hands over the history object itself, then starts a new one, so later alert frames no
        // longer mutate previousAlerts.
        previousAlerts = historyAlerts
        historyAlerts = O2XAlertObject(false, false, false, false, false, false, false, false)
    }

    /** Ignores alert frames where every alert flag except clusterIssue is raised at once **/
    private fun shouldIgnoreAlerts(currentAlerts: O2XAlertObject): Boolean {
        return currentAlerts.turtleMode && currentAlerts.batteryChargeAlert && currentAlerts.brakeSystemProblem && currentAlerts.batteryTemperature && currentAlerts.parkingBrake && currentAlerts.service && currentAlerts.stop
    }

    object GsonBuilder {

        /**
         * Builds a new instance on every call, with adapters for Boolean and the four dongle
         * enums.
         */
        fun gson(): Gson {
            val gsonBuilder = com.google.gson.GsonBuilder()
            gsonBuilder.registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
            gsonBuilder.registerTypeAdapter(O2XRND::class.java, RNDTypeAdapter())
            gsonBuilder.registerTypeAdapter(O2XBatteryState::class.java, BatteryStateTypeAdapter())
            gsonBuilder.registerTypeAdapter(O2XSystemState::class.java, SystemStateTypeAdapter())
            gsonBuilder.registerTypeAdapter(O2XParkBrakeStatus::class.java, ParkBrakeStatusTypeAdapter())
            return gsonBuilder.create()
        }
    }
}
