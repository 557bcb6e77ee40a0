package com.base.domain.entities

/**
 * Why the selected car is synchronised with the back office.
 */
enum class CarSyncType {
    NONE,
    ADD_CAR,
    SWITCH_CAR,
    REFRESH_CAR
}
