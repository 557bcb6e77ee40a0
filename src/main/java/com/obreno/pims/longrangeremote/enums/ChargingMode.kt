/*
 * Four charging mode constants, with NO and UNKNOWN kept as separate values.
 */
package com.obreno.pims.longrangeremote.enums

enum class ChargingMode {
    SLOW,
    QUICK,
    NO,
    UNKNOWN
}
