package com.peldeto.bouser.mym.enums

/**
 * Global state of the vehicle reported by the O2X dongle; UNKNOWN when not reported.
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
