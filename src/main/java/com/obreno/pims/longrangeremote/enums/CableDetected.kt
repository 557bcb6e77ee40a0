/*
 * Three cable detection states, where UNAVAILABLE is separate from both plugged and unplugged.
 */
package com.obreno.pims.longrangeremote.enums

enum class CableDetected {
    PLUGGED,
    UNPLUGGED,
    UNAVAILABLE
}
