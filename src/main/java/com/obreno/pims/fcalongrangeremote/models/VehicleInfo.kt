/*
 * Holds one vehicle status snapshot read by Gson: battery, fuel, odometer, oil, trips, tyre
 * pressures and service countdowns.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.google.gson.annotations.SerializedName

data class VehicleInfo(
    val batteryInfo: BatteryInfo,
    val fuel: Fuel,
    val odometer: Odometer,
    val oilLevel: OilLevel,
    val timestamp: Long,
    val tripsInfo: TripsInfo,
    val tyrePressure: List<TyrePressure>,
    @SerializedName("distanceToService") val distanceToServiceFather: DistanceToServiceFather?,
    val isTPMSVehicle: Boolean?,
    val wheelCount: Int,
    val daysToService: String?
)
