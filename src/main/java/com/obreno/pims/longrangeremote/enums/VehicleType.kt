/*
 * Three vehicle type constants, with UNKNOWN as the last ordinal.
 */
package com.obreno.pims.longrangeremote.enums

enum class VehicleType {
    ELECTRIC,HYBRID,UNKNOWN
}
