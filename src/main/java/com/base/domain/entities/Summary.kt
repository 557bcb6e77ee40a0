/*
 * Holds a route's distance, travel time, traffic delay and battery charging totals as one
 * immutable value.
 */
package com.base.domain.entities

/**
 * Every field defaults to zero or an empty string, so any value can be left out; departure and
 * arrival times stay unparsed strings.
 */
data class Summary(
    val lengthInMeters: Long = 0,
    val travelTimeInSeconds: Long = 0,
    val trafficDelayInSeconds: Long = 0,
    val trafficLengthInMeters: Long = 0,
    val departureTime: String = "",
    val arrivalTime: String = "",
    val batteryConsumptionInkWh: Double = 0.0,
    val remainingChargeAtArrivalInkWh: Double = 0.0,
    val totalChargingTimeInSeconds: Int = 0,
)
