/*
 * Pairs a driving style with its duration, mapping the JSON keys style and duration onto mode and
 * timeS.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

data class TripReportDriveMode (
    @SerializedName("style")
    val mode: String,
    
    @SerializedName("duration")
    val timeS: Long
)
