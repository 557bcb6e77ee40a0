package com.obreno.pims.fcalongrangeremote.models

/**
 * DestinationBodyParams
 */
data class DestinationBodyParams(
    val location: DestinationLocation,
    val routePreference: String,
    val poiInfoProvider: String
)
