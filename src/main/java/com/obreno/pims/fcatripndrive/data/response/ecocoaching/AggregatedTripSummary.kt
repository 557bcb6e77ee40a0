/*
 * Holds aggregated trip statistics that Gson reads from a JSON object.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

import com.google.gson.annotations.SerializedName

/**
 * JSON keys match the property names except CO2SavedPercentage, which is mapped by annotation;
 * timestamp is the only non-nullable field, and Gson leaves it at zero when the key is missing.
 */
data class AggregatedTripSummary(
        @SerializedName("CO2SavedPercentage")
        val cO2SavedPercentage: Long?,
        val acceleration: Long?,
        val avgEnergyConsumption: TripsSummaryConsumption?,
        val avgFuelConsumption: TripsSummaryConsumption?,
        val avgSpeed: TripsSummaryConsumption?,
        val deceleration: Long?,
        val drivenElectricOnlyPercentage: Long?,
        val ecoIndex: Long?,
        val regeneration: Long?,
        val shifting: Long?,
        val speedIndex: Long?,
        val timestamp: Long,
        val totalDistance: TripsSummaryConsumption?,
        val totalRuntime: TripsSummaryConsumption?)
