package com.obreno.pims.fcalongrangeremote.models

/**
 * Define model for location
 */

data class LocationResponse(
        val latitude: Double?,
        val longitude: Double,
        val timestamp: Long,
        val bearing: Int?,
        val isLocationApprox: Boolean?
)
