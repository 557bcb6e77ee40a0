/*
 * Holds the response for trips requested by id: a detail type string and a trip list, both
 * nullable.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

import com.google.gson.annotations.SerializedName

data class TripReportTripsByIdWsResponse(
    @SerializedName("detailType") val detailType: String? = null,
    @SerializedName("trips") val trips: List<TripReportTrip>? = null
)
