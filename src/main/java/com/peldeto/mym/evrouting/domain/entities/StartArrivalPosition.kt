/*
 * Pairs start and arrival points, each as latitude and longitude Doubles.
 */
package com.peldeto.mym.evrouting.domain.entities

data class StartArrivalPosition(
    val startLatitude: Double,
    val startLongitude: Double,
    val arrivalLatitude: Double,
    val arrivalLongitude: Double
)
