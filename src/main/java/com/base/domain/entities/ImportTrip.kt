/*
 * Holds one imported trip as an immutable value in which every property has a default.
 */
package com.base.domain.entities

/**
 * mergedTrips nests ImportTrip values recursively; category defaults to "0", while the other text
 * fields default to an empty string.
 */
data class ImportTrip(
    val mergedTrips: List<ImportTrip> = emptyList(),
    val id: Long = 0,
    val start: ImportTripAddress? = null,
    val end: ImportTripAddress? = null,
    val destination: ImportTripDestination? = null,
    val maintenancePassed: Boolean = false,
    val fuelLevel: Float = 0f,
    val fuelConsumption: Float = 0f,
    val distanceToNextMaintenance: Long = 0,
    val travelTime: Long = 0,
    val fuelAutonomy: Float = 0f,
    val source: String = "",
    val daysUntilNextMaintenance: Long = 0,
    val category: String = "0",
    val priceFuel: Float = 0f,
    val distance: Float = 0f,
)
