package com.obreno.pims.o2x.models.vehicleInformations.enums

/**
 * Vehicle status derived from the dongle data (see O2XVehicleInformation.vehicleStatus).
 */
enum class O2XVehicleStatus {
    UNKNOWN,
    PARKED,
    DRIVING,
    CHARGING
}
