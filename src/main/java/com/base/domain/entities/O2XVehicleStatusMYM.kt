package com.base.domain.entities

/**
 * What the car is doing according to the last O2X dongle data.
 */
enum class O2XVehicleStatusMYM {
    UNKNOWN,
    PARKED,
    DRIVING,
    CHARGING
}
