/*
 * Groups a trip list with its summary, tips and bounds; every field is nullable, so each needs a
 * null check before use.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

data class TripsWsResponse(
    val adviseStatement: String?,
    val count: Int?,
    val offset: Int?,
    val profile: String?,
    val since: Int?,
    val till: Int?,
    val tipsContainer: TipsContainerWsResponse?,
    val tripSummary: TripSummaryWsResponse?,
    val trips: List<Trip>?
)
