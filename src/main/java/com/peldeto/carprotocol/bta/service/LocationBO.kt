package com.peldeto.carprotocol.bta.service

import java.util.Date

/**
 * A position of the car: where it is (or was) parked, when, and where the position comes from
 * ("BTA", "SMARTPHONE"...). tripId is the trip the position ended, 0 when none.
 */
data class LocationBO(
    var tripId: Long = 0,
    var latitude: Float = 0f,
    var longitude: Float = 0f,
    var address: String? = null,
    var date: Date? = null,
    var city: String? = null,
    var country: String? = null,
    var postalCode: String? = null,
    var street: String? = null,
    var streetNumber: String? = null,
    var source: String? = null
)
