package com.base.features.remote.model

import java.util.Date

/**
 * One energy of the car (battery or fuel): its level in percent, consumption and autonomy (-1.0
 * when not reported), and the charge for the battery.
 */
data class RemoteEnergyInformation(
    var lastUpdate: Date?,
    val type: RemoteEnergyType,
    val chargingLevel: Double,
    val consumption: Double,
    val autonomy: Double,
    val chargingInfo: RemoteChargingInformation?
)
