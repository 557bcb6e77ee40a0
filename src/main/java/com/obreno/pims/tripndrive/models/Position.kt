package com.obreno.pims.tripndrive.models

/**
 * A trip point as written in a trips file; [date] is in seconds since the epoch.
 */
data class Position(
    val date: Long? = null,
    val mileage: Float? = null,
    val quality: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null,
    val country: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val intersection: String? = null
)
