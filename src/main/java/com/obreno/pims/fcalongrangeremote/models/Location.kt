package com.obreno.pims.fcalongrangeremote.models

/**
 * Define model for location
 */
data class Location(
        val latitude: Long,
        val longitude: Long
)
