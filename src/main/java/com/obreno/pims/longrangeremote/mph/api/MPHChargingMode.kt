package com.obreno.pims.longrangeremote.mph.api

/**
 * MPHChargingMode is an enumerated class that provides all
 * possible values for charging mode.
 */
enum class MPHChargingMode {
    /**
     * No charging
     */
    NO,

    /**
     * Slow charging
     */
    SLOW,

    /**
     * Quick charging
     */
    QUICK,

    /**
     * Used as default value
     */
    UNKNOWN
}
