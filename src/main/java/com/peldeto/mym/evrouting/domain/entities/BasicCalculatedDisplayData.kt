/*
 * Holds route summary values for display: formatted charge and drive times, stop count, departure
 * and arrival texts, distance with unit, and compareDate.
 */
package com.peldeto.mym.evrouting.domain.entities

data class BasicCalculatedDisplayData(
        val chargeTimeInHrs: String,
        val driveTimeInHrs: String,
        val stops: Int,
        val departureText: String,
        val arrivalText: String,
        val totalDistance: Float,
        val distanceUnit: String,
        val compareDate: Int
)
