/*
 * Wraps one event with its identifiers, version and timestamp, and nests the trip under the
 * capitalised Data key.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so absent keys leave nulls rather than failing.
 */
data class TripReportLastTripsWsResponse(
    @SerializedName("userVin")
    val userVin: String? = null,
    @SerializedName("EventID")
    val eventId: String? = null,
    @SerializedName("Version")
    val version: String? =null,
    @SerializedName("Timestamp")
    val timeStamp:Long? = null,
    @SerializedName("Data")
    val tripReportV2Data: TripReportTrip? = null

    )
