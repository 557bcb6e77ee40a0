package com.obreno.pims.o2x.models.vehicleInformations.enums

/**
 * Park brake position reported by the dongle.
 */
enum class O2XParkBrakeStatus {
    Activated,
    NotActivated,
    UNKNOWN
}
