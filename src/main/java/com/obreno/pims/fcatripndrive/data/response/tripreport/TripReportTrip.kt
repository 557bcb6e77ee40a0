/*
 * Holds one trip from a trip report response, as Gson reads it from JSON: each property takes the
 * value of the key named in its SerializedName annotation. Nested objects and arrays are read into
 * TripReportLocation, TripReportDriveMode, TripReportLocationHardEvent, TripReportProfile, EcoData
 * and EvMode. Every property is nullable and defaults to null, so a key that is missing from the
 * JSON leaves its property null, and callers must check each value before use.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName
import com.obreno.pims.fcatripndrive.interactors.tripreport.EcoData
import com.obreno.pims.fcatripndrive.interactors.tripreport.EvMode

data class TripReportTrip(
    @SerializedName("tripId")
    val tripId: String? = null,
    @SerializedName("travelDate")
    val travelDate: Long? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("startTime")
    val startTime: Long? = null,
    @SerializedName("endTime")
    val endTime: Long? = null,
    @SerializedName("localStartTime")
    val localStartTime: String? = null,
    @SerializedName("localEndTime")
    val localEndTime: String? = null,
    @SerializedName("averageSpeed")
    val averageSpeed: Double? = null,
    @SerializedName("topSpeed")
    val topSpeed: Double? = null,
    @SerializedName("dayDrive")
    val dayDrive: Number? = null,
    @SerializedName("nightDrive")
    val nightDrive: Number? = null,
    @SerializedName("isBusinessTrip")
    var isBusinessTrip: Boolean? = null,
    @SerializedName("isFavouriteTrip")
    var isFavouriteTrip: Boolean? = null,
    @SerializedName("startLocation")
    val startLocation: TripReportLocation? = null,
    @SerializedName("endLocation")
    val endLocation: TripReportLocation? = null,
    @SerializedName("evModePercentage")
    val evModePercentage: Double? = null,
    @SerializedName("driveStyles")
    val driveStyle: List<TripReportDriveMode>? = null,
    @SerializedName("numHardBraking")
    val numHardBraking: Int? = null,
    @SerializedName("numHardAcceleration")
    val numHardAcceleration: Int? = null,
    @SerializedName("numHardCornering")
    val numHardCornering: Int? = null,
    @SerializedName("numBoundary")
    val numBoundary: Int? = null,
    @SerializedName("isBoundaryOn")
    val isBoundaryOn: Boolean? = null,

    @SerializedName("cost")
    var cost: Double? = null,
    @SerializedName("idleTime")
    val idleTime: Long? = null,
    @SerializedName("encodedMapData")
    val encodedMapData: String? = null,
    @SerializedName("fuelEfficiency")
    val fuelEfficiency: Double? = null,
    @SerializedName("fullLocation")
    val fullLocation: List<TripReportLocation>? = null,
    @SerializedName("ecoData")
    val ecoData: List<EcoData>? = null,
    @SerializedName("evMode")
    val evMode: List<EvMode>? = null,
    @SerializedName("hardBraking")
    val hardBraking: List<TripReportLocationHardEvent>? = null,
    @SerializedName("hardAcceleration")
    val hardAcceleration: List<TripReportLocationHardEvent>? = null,
    @SerializedName("hardCornering")
    val hardCornering: List<TripReportLocationHardEvent>? = null,
    @SerializedName("boundary")
    val boundary: List<TripReportLocationHardEvent>? = null,

    @SerializedName("profiles")
    val profiles: List<TripReportProfile>? = null,

    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("totalFuelConsumption")
    val totalFuelConsumption: Double? = null,
    @SerializedName("energyEfficiency")
    val energyEfficiency: Number? = null,
    @SerializedName("totalEnergyConsumption")
    val totalEnergyConsumption: Double? = null,
    @SerializedName("valetViolation")
    val valetViolation: List<TripReportLocationHardEvent>? = null,
    @SerializedName("speedViolation")
    val speedViolation: List<TripReportLocationHardEvent>? = null,
    @SerializedName("curfewViolation")
    val curfewViolation: List<TripReportLocationHardEvent>? = null,
    @SerializedName("evModeMap")
    val evModeMap: List<String>? = null
)
