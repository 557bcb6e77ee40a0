/*
 * Links a list of NavigationLocation entries to one userId and vin.
 */
package com.obreno.pims.sendtonav.model

data class NavigationStoredMultiLocation(
    val userId: String,
    val vin: String,
    val locations: List<NavigationLocation>
)
