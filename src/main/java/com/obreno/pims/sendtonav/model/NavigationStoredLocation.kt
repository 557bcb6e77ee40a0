/*
 * Links one saved NavigationLocation to a userId and vin.
 */
package com.obreno.pims.sendtonav.model

data class NavigationStoredLocation(
    val userId: String,
    val vin: String,
    val location: NavigationLocation
)
