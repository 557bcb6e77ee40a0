package com.peldeto.mym.smartapps.domain.entities

/**
 * Fuel price and trip cost already formatted for display, with the units shown when they are
 * missing.
 */
data class FuelData(
    var fuelPriceFormatted: String = "",
    var tripCostFormatted: String = "",
    var priceUnit: String = "",
    var fuelPriceUnit: String = ""
)
