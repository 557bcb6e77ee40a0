/*
 * Latitude and longitude as doubles, with an optional address string.
 */
package com.obreno.cd2.vehicleconnection.model

data class VCNavigationLocation(
    val latitude: Double,
    val longitude: Double,
    val address: String = ""
)
