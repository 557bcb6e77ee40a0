package com.base.domain.entities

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
    var currentAlerts: O2XAlertModel? = null,
    var receivedAt: Date? = null,
    var connected: Boolean = false
) {
    val isConnected: Boolean
        get() = connected

    fun toMMX(): O2XVehicleInformation = O2XVehicleInformation(vin, data, currentAlerts, receivedAt)
}

fun O2XVehicleInformation.toMym(): O2XVehicleInformationMYM =
    O2XVehicleInformationMYM(vin, data, currentAlerts, receivedAt)
