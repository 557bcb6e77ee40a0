package com.obreno.pims.longrangeremote.enums

/**
 * Describes charging state: disconnected of the long range charging cable, charging or error
 */
enum class ChargingState {
    /**
     * UNKNOWN is the last value, so existing ordinals stay stable.
     */
    DISCONNECTED,
    IN_PROGRESS,
    FAILURE,
    STOPPED,
    FINISHED,
    UNKNOWN
}
