/*
 * Holds one leg's display values: arrival charge in kWh, charging time, distance and unit.
 */
package com.peldeto.mym.evrouting.domain.entities

data class BasicCalculatedDisplayLegsData(
        val remainingChargeAtArrivalInkWh: Int,
        val chargingTimeInSeconds: String,
        val totalDistance: Int,
        val distanceUnit: String
)
