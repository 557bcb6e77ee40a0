/*
 * Holds the trip settings returned by the web service and parsed by Gson.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

/**
 * isBusiness and both costs are declared non-null, while the favourite flag and currency may be
 * null. The JSON key "isFavorite" fills isFavourite.
 */
data class TripReportSettingsWsResponse(
    @SerializedName("isBusiness") val isBusiness: Boolean,
    @SerializedName("isFavorite") val isFavourite: Boolean? = null,
    @SerializedName("fuelCostPerGallon") val fuelCostPerGallon: Double,
    @SerializedName("costPerEnergy") val costPerEnergy: Number,
    @SerializedName("currency") val currency: TripCurrency? = null
)
