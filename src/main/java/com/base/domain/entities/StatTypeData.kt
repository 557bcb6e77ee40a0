package com.base.domain.entities

/**
 * The figures the driving statistics are drawn for.
 */
enum class StatTypeData {
    DISTANCE,
    DURATION,
    FUEL_COST,
    AVERAGE_CONSUMPTION
}
