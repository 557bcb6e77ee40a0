/*
 * Three energy type constants: FUEL, ELECTRIC and UNKNOWN.
 */
package com.obreno.pims.longrangeremote.enums

enum class EnergyType {
    FUEL,
    ELECTRIC,
    UNKNOWN
}
