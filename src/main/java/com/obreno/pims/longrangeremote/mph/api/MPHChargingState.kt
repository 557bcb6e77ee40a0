package com.obreno.pims.longrangeremote.mph.api

/**
 * MPHChargingState is an enumerated class that provides all
 * possible values of charging state.
 */
enum class MPHChargingState {
    /**
     * Charging disconnected
     */
    DISCONNECTED,

    /**
     * Charging process is ongoing
     */
    IN_PROGRESS,

    /**
     * Charging failure
     */
    FAILURE,

    /**
     * Charging stopped
     */
    STOPPED,

    /**
     * Charging finished
     */
    FINISHED,

    /**
     * Used as default value
     */
    UNKNOWN
}
