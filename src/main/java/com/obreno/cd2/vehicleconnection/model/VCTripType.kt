package com.obreno.cd2.vehicleconnection.model

/**
 * Whether a trip was pushed while running (CURRENT), read from storage (STORED), or neither.
 */
enum class VCTripType {
    CURRENT,
    STORED,
    UNKNOWN
}
