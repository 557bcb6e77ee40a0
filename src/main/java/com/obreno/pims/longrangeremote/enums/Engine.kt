/*
 * Engine kinds BEV, PHEV and Thermal, with no UNKNOWN constant among them.
 */
package com.obreno.pims.longrangeremote.enums

enum class Engine {
    BEV,
    PHEV,
    Thermal
}
