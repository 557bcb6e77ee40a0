package com.peldeto.mym.smartapps.domain.entities

/**
 * A negative averageSpeed means unknown and is shown as "-".
 */
data class AverageSpeedData(
    var averageSpeed: Float = -1f,
    var averageSpeedUnit: String = ""
)
