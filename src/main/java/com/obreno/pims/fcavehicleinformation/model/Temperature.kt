package com.obreno.pims.fcavehicleinformation.model

/**
 * Cabin temperature set for the climate control, with its unit (e.g. "C" or "F").
 */
data class Temperature(
    val value: Double,
    val unit: String
)
