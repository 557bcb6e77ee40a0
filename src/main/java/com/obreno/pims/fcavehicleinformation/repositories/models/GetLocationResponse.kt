/*
 * Holds one vehicle location reading: position, altitude, bearing, an approximation flag and a
 * timestamp.
 */
package com.obreno.pims.fcavehicleinformation.repositories.models

data class GetLocationResponse(
    val altitude: Double,
    val bearing: Float,
    val isLocationApprox: Boolean,
    val latitude: Double,
    val longitude: Double,
    val timeStamp: Long
)
