package com.base.domain.entities

/**
 * The units the user chose, with their labels, and the units they can choose from.
 */
data class UnitSettingsData(
    val distanceUnit: String,
    val distanceUnitLabel: String?,
    val consumptionUnit: String,
    val consumptionUnitLabel: String?,
    val averageConsumptionUnit: String?,
    val fuelPriceUnit: String,
    val priceUnit: String,
    val unitDefinedListData: UnitDefinedListData,
    val unitListIndex: UnitListIndex
)
