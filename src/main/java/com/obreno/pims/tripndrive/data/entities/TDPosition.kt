package com.obreno.pims.tripndrive.data.entities

import java.util.Date

/**
 * A point of a trip (start, end or destination), stored inside the trips table with the column
 * prefix of its role ("start", "end", "destination"), e.g. startdate, endcountry.
 *
 * @param date time of the point (stored as epoch milliseconds)
 * @param quality GPS quality reported by the vehicle
 */
data class TDPosition(
    val date: Date? = null,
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
