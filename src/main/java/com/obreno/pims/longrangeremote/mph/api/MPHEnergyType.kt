package com.obreno.pims.longrangeremote.mph.api

/**
 * MPHEnergyType is an enumerated class that provides all
 * possible values of energy type.
 */
enum class MPHEnergyType {
    /**
     * Fuel
     */
    FUEL,

    /**
     * Electric
     */
    ELECTRIC,

    /**
     * Used as default value
     */
    UNKNOWN
}
