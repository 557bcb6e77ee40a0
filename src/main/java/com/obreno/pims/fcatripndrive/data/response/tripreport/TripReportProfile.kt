/*
 * Holds a profile name and its timestamp, parsed from JSON; either may be null.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

data class TripReportProfile(
    @SerializedName("name") val name: String? = null,
    @SerializedName("timestamp") val timeStamp: Long? = null
)
