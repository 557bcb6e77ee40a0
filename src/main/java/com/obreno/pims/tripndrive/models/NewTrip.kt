/*
 * Carries one trip's data: start, end and destination positions, optional travel, fuel,
 * other-energy and maintenance figures, alert codes and a source tag; only category and the two
 * prices can change after construction.
 */
package com.obreno.pims.tripndrive.models

import com.obreno.pims.tripndrive.data.entities.TDTripSource

/**
 * As a data class, equals, hashCode and copy cover every constructor field, so two trips with the
 * same id but different fuel figures compare unequal.
 */
data class NewTrip(
    val id: Long,
    val start: Position,
    val end: Position,
    val destination: Position,
    val travelTime: Long?,
    val distance: Float?,
    val distanceToNextMaintenance: Long?,
    val daysUntilNextMaintenance: Long?,
    val maintenancePassed: Boolean?,
    val fuelConsumption: Float?,
    val fuelLevel: Float?,
    val fuelAutonomy: Float?,
    val otherEnergyType: Int?,
    val otherEnergyLevel: Int?,
    val otherEnergyAutonomy: Long?,
    val otherEnergyConsumption: Long?,
    val otherEnergyDistance: Long?,
    var category: String?,
    var priceFuel: Float?,
    var priceElectric: Float?,
    val source: TDTripSource,
    val alerts: List<Int>
)
