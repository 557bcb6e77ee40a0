package com.peldeto.bouser.mym.enums

/**
 * Parking brake position reported by the O2X dongle.
 */
enum class O2XParkBrakeStatus {
    Activated,
    NotActivated,
    UNKNOWN
}
