/*
 * Gathers one vehicle's trip, preconditioning, electric and fuel energy, autonomy, door, service
 * and identifier data into a single mutable record where every field may be null.
 */
package com.obreno.pims.longrangeremote.mph.models

import java.util.Date

data class VehicleInformation(
        var vin: String?,
        var lastUpdate: Date?,
        var lastTrip: TripInformation?,
        var precondition: PrecondInformation?,
        var electricEnergy: EnergyInformation?,
        var fuelEnergy: EnergyInformation?,
        var autonomy: Float?,
        var vehicleDoorsState: VehicleDoorsState?,
        var vehicleService: VehicleService?,
        var vehicleId: VehicleId?
) {
    /**
     * Builds a record from the identifier alone and leaves the other nine fields null; they are
     * vars, so callers can set them afterwards.
     */
    constructor(vehicleId: VehicleId): this(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            vehicleId
    )
}
