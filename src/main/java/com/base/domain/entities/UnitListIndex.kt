package com.base.domain.entities

/**
 * Where the chosen unit stands in each list of UnitDefinedListData (-1 when not in it).
 */
data class UnitListIndex(
    val distanceIndex: Int,
    val volumeIndex: Int,
    val averageConsumptionIndex: Int,
    val fuelPriceIndex: Int,
    val currencyIndex: Int
)
