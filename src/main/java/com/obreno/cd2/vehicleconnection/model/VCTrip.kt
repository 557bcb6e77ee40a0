/*
 * Carries one trip record as an immutable data class, with trip identifiers, fuel, other-energy
 * and battery figures, maintenance status, three positions and a trip type.
 */
package com.obreno.cd2.vehicleconnection.model

/**
 * Only address, start, end and type lack defaults, and they sit after defaulted parameters, so
 * callers usually pass them by name and leave out any nullable value.
 */
data class VCTrip(
    val number: Int? = null,
    val privacy: Int? = null,
    val fuelConsumption: Long? = null,
    val fuelAutonomy: Long? = null,
    val otherEnergyConsumption: Long? = null,
    val otherEnergyDistance: Long? = null,
    val otherEnergyAutonomy: Long? = null,
    /**
     * Energy level
     */
    val otherEnergyLevel: Int? = null,
    val otherEnergyType: Int? = null,
    val batteryAutonomy: Long? = null,
    val batteryTripMileage: Float? = null,
    val maintenanceKMExceed: Boolean? = null,
    val userID: String? = null,
    val daysForNextMaintenance: Long? = null,
    val fuelLevel: Int? = null,
    val kmBeforeNextMaintenance: Long? = null,
    val maintenanceExceed: Boolean? = null,
    val address: VCPosition,
    val start: VCPosition,
    val end: VCPosition,
    val type: VCTripType,
    val miscAlerts: String? = null,
)
