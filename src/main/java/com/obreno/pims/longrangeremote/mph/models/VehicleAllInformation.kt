/*
 * Collects a vehicle's nullable status data (VIN, update time, preconditioning, energy, trips,
 * doors, service) and flattens it into one VehicleInformation.
 */
package com.obreno.pims.longrangeremote.mph.models

import java.util.Date

data class VehicleAllInformation(
    var vin: String? = null,
    var lastUpdate: Date? = null,
    var preconds: PrecondInformation? = null,
    var electricEnergyInformation: EnergyInformation? = null,
    var fuelEnergyInformation: EnergyInformation? = null,
    var allTrips: MutableList<TripInformation>? = null,
    var vehicleDoorsState: VehicleDoorsState? = null,
    var service: VehicleService? = null
) {

    fun getBDVehicleInformation(): VehicleInformation {

        // Passes only the first trip, or null when the list is null or empty; total autonomy adds
        // fuel and electric autonomy, with a missing one counting as 0 (300 + 50 = 350).
        return VehicleInformation(
            vin,
            lastUpdate,
            if (allTrips.isNullOrEmpty()) null else allTrips?.get(0),
            preconds,
            electricEnergyInformation,
            fuelEnergyInformation,
            (fuelEnergyInformation?.autonomy ?: 0f) + (electricEnergyInformation?.autonomy ?: 0f),
            vehicleDoorsState,
            service,
            null
        )
    }

}
