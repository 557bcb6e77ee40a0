package com.obreno.pims.o2x.models.vehicleInformations.enums

/**
 * Gear selector position: R, N or D.
 */
enum class O2XRND {
    REVERSE,
    NEUTRAL,
    DRIVE,
    UNKNOWN
}
