package com.base.domain.entities

/**
 * Events the O2X dongle reports about the car.
 */
enum class O2XEvent {
    /** The car cannot charge. */
    CANT_CHARGE,

    /** The dongle lost the car. */
    DISCONNECTED
}
