package com.base.domain.entities

/**
 * The units the user's country allows, per kind of figure, and the currencies.
 */
data class UnitDefinedListData(
    val distanceList: List<String>,
    val volumeList: List<String>,
    val averageConsumptionList: List<String>,
    val fuelPriceList: List<String>,
    val availableCurrencies: List<String>
)
