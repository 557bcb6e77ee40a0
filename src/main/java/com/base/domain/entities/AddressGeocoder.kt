package com.base.domain.entities

/**
 * The address found for a map position, and the code of its country ("" when none was found).
 */
data class AddressGeocoder(
    val address: String,
    val countryCode: String?
)
