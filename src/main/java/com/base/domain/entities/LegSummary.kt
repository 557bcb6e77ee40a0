/*
 * Summarizes one leg with distance, time, traffic delay, battery use and optional charging data.
 */
package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * Numbers default to zero and times to empty strings; Gson reads chargingInformations from the
 * JSON key ChargingInformations.
 */
data class LegSummary(
    val lengthInMeters: Long = 0,
    val travelTimeInSeconds: Long = 0,
    val trafficDelayInSeconds: Long = 0,
    val trafficLengthInMeters: Long = 0,
    val departureTime: String = "",
    val arrivalTime: String = "",
    val batteryConsumptionInkWh: Double = 0.0,
    val remainingChargeAtArrivalInkWh: Double = 0.0,
    @SerializedName("ChargingInformations") val chargingInformations: ChargingInformations? = null
)
