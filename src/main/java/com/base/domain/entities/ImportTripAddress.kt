/*
 * Holds one trip endpoint as an immutable value: postal address fields, position readings as
 * Floats, and a date kept as a String.
 */
package com.base.domain.entities

data class ImportTripAddress(
    val street: String = "",
    val streetNumber: String = "",
    val intersection: String = "",
    val city: String = "",
    val postalCode: String = "",
    val country: String = "",
    val quality: Int = 0,
    val mileage: Float = 0f,
    val altitude: Float = 0f,
    val longitude: Float = 0f,
    val latitude: Float = 0f,
    val date: String = "",
)
