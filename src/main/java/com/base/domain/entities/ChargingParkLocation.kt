/*
 * Postal location of a charging park, with each field defaulting to an empty string.
 */
package com.base.domain.entities

data class ChargingParkLocation(
    val city: String = "",
    val postalCode: String = "",
    val countryCode: String = ""
)
