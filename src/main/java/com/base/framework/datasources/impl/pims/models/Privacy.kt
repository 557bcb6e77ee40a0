package com.base.framework.datasources.impl.pims.models

/**
 * The privacy mode the car is set to: "None", "Geolocation" or "Full".
 */
data class Privacy(
    val privacy: String?
)
