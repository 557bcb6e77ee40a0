/*
 * Holds the position and measurements of one hard driving event, read from JSON by Gson.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

data class TripReportLocationHardEvent(
    @SerializedName("latitude") val latitude: Number? = null,
    @SerializedName("longitude") val longitude: Number? = null,
    @SerializedName("timestamp") val timeStamp: Number? = null,
    @SerializedName("duration") val duration: Number? = null,
    @SerializedName("distance") val distance: Number? = null
)
