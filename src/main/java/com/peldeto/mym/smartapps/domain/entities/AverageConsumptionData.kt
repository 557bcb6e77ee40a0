/*
 * Mutable holder for consumption, fuel price and formatted cost strings, plus BEV and PHEV flags;
 * every field has a default, so an instance can be built with no arguments and filled in later.
 */
package com.peldeto.mym.smartapps.domain.entities

data class AverageConsumptionData(
    var isSelectedCarBEV: Boolean = false,
    var isSelectedCarPHEV: Boolean = false,
    var consumption: Float = 0f,
    var consumptionUnitLabel: String = "",
    var averageConsumptionUnit: String = "",
    var pricePerLiter: Float = 0f,
    var tripFuelCost: String = "",
    var priceUnit: String = "",
    var pricePerLiterInPriceFormat: String = "",
    var fuelPriceUnit: String = "",
    var selectedCarPricePerLitre: Float = 0f,
    var unitPricePerConsumption: String = ""
)
