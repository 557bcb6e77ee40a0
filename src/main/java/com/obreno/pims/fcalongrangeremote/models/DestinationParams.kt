package com.obreno.pims.fcalongrangeremote.models

/**
 * DestinationParams
 */
data class DestinationParams(
    val routePreference: String,
    val poiInfoProvider: String,
    val location: DestinationLocation
)
