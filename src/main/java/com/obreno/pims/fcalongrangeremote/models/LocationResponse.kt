package com.obreno.pims.fcalongrangeremote.models

/**
 * Define model for location
 */

data class LocationResponse(
        val latitude: Double?,
        val longitude: Long,
        val timestamp: Long,
        val bearing: Int?,
        val isLocationApprox: Boolean?
)
