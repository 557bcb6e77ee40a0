/*
 * Door lock states for the whole vehicle, driver, cabin, cargo and rear doors and the trunk, with
 * UNKNOWN first at ordinal 0.
 */
package com.obreno.pims.longrangeremote.enums

/**
 * Describes states for locked doors
 */
enum class LockedStates {
    UNKNOWN,
    UNLOCKED,
    LOCKED,
    SUPER_LOCKED,
    DRIVER_DOOR_UNLOCKED,
    CABIN_DOORS_UNLOCKED,
    CARGO_DOORS_LOCKED,
    CARGO_DOORS_UNLOCKED,
    REAR_DOORS_UNLOCKED,
    REAR_DOORS_LOCKED,
    TRUNK_LOCKED,
    TRUNK_UNLOCKED
}
