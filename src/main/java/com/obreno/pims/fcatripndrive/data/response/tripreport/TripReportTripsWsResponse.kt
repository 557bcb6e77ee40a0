/*
 * Holds the trips list response, with a record count beside the trips.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

/**
 * Neither field has a default, though both may be null.
 */
data class TripReportTripsWsResponse(
    @SerializedName("numRecords") val numRecords: Int?,
    @SerializedName("trips") val trips: List<TripReportTrip>?
)
