package com.obreno.pims.fcatripndrive.data.response.ecocoaching

/**
 * Models the Trips API response for the last trip.
 */
data class LastTripWsResponse(
        val adviseStatement: String?,
        val profile: String?,
        val tipsContainer: TipsContainerWsResponse?,
        val tripSummary: TripSummaryWsResponse?)
