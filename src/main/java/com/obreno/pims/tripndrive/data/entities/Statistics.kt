package com.obreno.pims.tripndrive.data.entities

/**
 * Sums over the selected trips; a field stays null when its key was not asked for.
 * Names are the column aliases built by StatisticsGetCommand (toDBFields).
 */
data class Statistics(
    val travelTime: Long? = null,
    val fuelConsumption: Double? = null,
    val otherEnergyConsumption: Double? = null,
    val distance: Double? = null,
    val count: Int? = null
)
