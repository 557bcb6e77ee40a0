package com.obreno.pims.fcatripndrive.interactors.tripreport

/**
 * A location with its timestamp, duration and distance.
 */
 data class LocationHard(
        val latitude: Double,
        val longitude: Double,
        val timestamp: Long,
         val duration:Long,
         val distance: Double
)
