package com.base.domain.entities

import com.peldeto.bouser.mym.enums.O2XBatteryState
import com.peldeto.bouser.mym.enums.O2XParkBrakeStatus
import com.peldeto.bouser.mym.enums.O2XSystemState
import com.peldeto.bouser.mym.models.O2XAlertModel
import com.peldeto.bouser.mym.models.O2XModel
import com.peldeto.bouser.mym.models.O2XVehicleInformation
import java.util.Date

/**
 * What the O2X dongle last read from the car: its figures, its current alerts, when they were
 * received, and whether the dongle is still connected to the car.
 */
data class O2XVehicleInformationMYM(
    var vin: String? = null,
    var data: O2XModel? = null,
    var currentAlerts: O2XAlertObjectMYM? = null,
    var receivedAt: Date? = null,
    var connected: Boolean = false
) {
    val isConnected: Boolean
        get() = connected

    /**
     * Null without data. Driving wins over charging, and charging counts only with the park brake
     * on; any other state reads as parked.
     */
    val status: O2XVehicleStatusMYM?
        get() = data?.let {
            when {
                it.systemState == O2XSystemState.DRIVING -> O2XVehicleStatusMYM.DRIVING
                it.batteryState == O2XBatteryState.CHARGE_Charging && it.parkBrakeStatus == O2XParkBrakeStatus.Activated -> O2XVehicleStatusMYM.CHARGING
                else -> O2XVehicleStatusMYM.PARKED
            }
        }

    fun toMMX(): O2XVehicleInformation = O2XVehicleInformation(vin, data, currentAlerts?.toMMX(), receivedAt)
}

fun O2XVehicleInformation.toMym(): O2XVehicleInformationMYM =
    O2XVehicleInformationMYM(vin, data, currentAlerts?.toMym(), receivedAt)

fun O2XAlertModel.toMym(): O2XAlertObjectMYM = O2XAlertObjectMYM(
    batteryChargeAlert, batteryTemperature, brakeSystemProblem, clusterIssue, parkingBrake, service, stop, turtleMode
)
