/*
 * Bundles a trip's advice text, profile, tips and aggregated summary, each nullable.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

data class Trip(
    val adviseStatement: String?,
    val profile: String?,
    val tipsContainer: TipsContainerWsResponse?,
    val tripSummary: AggregatedTripSummary?
)
