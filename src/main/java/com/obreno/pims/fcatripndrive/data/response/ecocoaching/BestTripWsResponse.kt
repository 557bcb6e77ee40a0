/*
 * Pairs a profile name with an optional trip summary from the JSON response.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

data class BestTripWsResponse(
        val profile: String,
        val tripSummary: TripSummaryWsResponse?)
