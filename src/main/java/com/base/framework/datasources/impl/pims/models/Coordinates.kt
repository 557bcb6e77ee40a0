package com.base.framework.datasources.impl.pims.models

/**
 * The position PIMS resolved for a location text (pims.navigation.coordinates).
 */
data class Coordinates(
    val latitude: Double?,
    val longitude: Double?,
    val address: String? = null
)
