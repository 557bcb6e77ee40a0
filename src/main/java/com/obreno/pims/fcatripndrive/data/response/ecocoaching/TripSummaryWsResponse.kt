/*
 * Maps a trip summary reply parsed by Gson; only startDate and endDate are non-nullable, and every
 * other metric may be null.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

import com.google.gson.annotations.SerializedName

data class TripSummaryWsResponse(
    @SerializedName("CO2SavedPercentage")
    val cO2SavedPercentage: Long?,
    val acceleration: Long?,
    val avgEnergyConsumption: TripsSummaryConsumption?,
    val avgFuelConsumption: TripsSummaryConsumption?,
    val avgSpeed: TripsSummaryConsumption?,
    val deceleration: Long?,
    val drivenElectricOnlyPercentage: Long?,
    val ecoIndex: Long?,
    val endDate: Long,
    val localEndDate: Long?,
    val localStartDate: Long?,
    val regeneration: Long?,
    val shifting: Long?,
    val speedIndex: Long?,
    val startDate: Long,
    val totalDistance: TripsSummaryConsumption?,
    val totalRuntime: TripsSummaryConsumption?
)
