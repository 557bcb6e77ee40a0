/*
 * Holds a consumption figure as a numeric value paired with its unit.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

data class TripsSummaryConsumption(
    val unit: String,
    val value: Double
)
