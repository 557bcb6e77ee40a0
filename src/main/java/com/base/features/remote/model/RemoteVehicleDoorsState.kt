package com.base.features.remote.model

/**
 * Which openings of the car are open, and its lock states.
 */
data class RemoteVehicleDoorsState(
    val isDriverDoorOpened: Boolean,
    val isPassengerDoorOpened: Boolean,
    val isRearRightDoorOpened: Boolean,
    val isRearLeftDoorOpened: Boolean,
    val isTrunkOpened: Boolean,
    val isRearWindowOpened: Boolean,
    val state: List<DoorState>
)
