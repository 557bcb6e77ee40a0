/*
 * Holds one trip-report location read from JSON by Gson. Every field is nullable, so a missing key
 * leaves it null.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "timestamp" fills timeStamp, and address nests a TripReportAddress.
 */
data class TripReportLocation(
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("timestamp") val timeStamp: Long? = null,
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("address") val address: TripReportAddress? = null
)
