package com.base.features.remote.model

/**
 * Lock states the car reports for its doors; several can hold at once (cabin unlocked, cargo
 * locked).
 */
enum class DoorState {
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
    TRUNK_UNLOCKED,
    UNKNOWN
}
