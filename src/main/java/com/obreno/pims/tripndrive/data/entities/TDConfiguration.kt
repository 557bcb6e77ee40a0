package com.obreno.pims.tripndrive.data.entities

/**
 * Prices set by a user for a vehicle (table configuration, one row per vin and user).
 */
data class TDConfiguration(
    val vin: String,
    var user: String,
    var priceFuel: Float? = null,
    var priceElectric: Float? = null
)
