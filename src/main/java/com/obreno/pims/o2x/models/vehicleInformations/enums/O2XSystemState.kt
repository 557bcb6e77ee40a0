package com.obreno.pims.o2x.models.vehicleInformations.enums

/**
 * Vehicle system state reported by the dongle.
 */
enum class O2XSystemState {
    POWERDOWN,
    INIT,
    NotUsed,
    STANDBY,
    CHARGING,
    DRIVING,
    SLEEP,
    UNKNOWN
}
