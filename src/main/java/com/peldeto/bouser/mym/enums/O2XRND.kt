package com.peldeto.bouser.mym.enums

/**
 * Gear selector position (Reverse, Neutral, Drive) reported by the O2X dongle.
 */
enum class O2XRND {
    REVERSE,
    NEUTRAL,
    DRIVE,
    UNKNOWN
}
