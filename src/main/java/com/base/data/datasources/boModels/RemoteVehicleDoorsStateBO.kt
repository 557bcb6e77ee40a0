/*
 * Maps the back office's door and lock answer, read by Gson through the SerializedName keys, to
 * the domain RemoteVehicleDoorsState. The conversion runs once per answer, through
 * toRemoteVehicleDoorsState.
 */
package com.base.data.datasources.boModels

import com.base.features.remote.model.DoorState
import com.base.features.remote.model.RemoteVehicleDoorsState
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because any JSON key may be missing. The conversion turns each missing
 * door flag into false (closed) and a missing locked_state into an empty list. It matches each
 * lock name against the DoorState constant names, ignoring case.
 */
data class RemoteVehicleDoorsStateBO(
    @SerializedName("driver_door_opened") val isDriverDoorOpened: Boolean?,
    @SerializedName("passenger_door_opened") val isPassengerDoorOpened: Boolean?,
    @SerializedName("rear_right_door_opened") val isRearRightDoorOpened: Boolean?,
    @SerializedName("rear_left_door_opened") val isRearLeftDoorOpened: Boolean?,
    @SerializedName("trunk_opened") val isTrunkOpened: Boolean?,
    @SerializedName("rear_window_opened") val isRearWindowOpened: Boolean?,
    @SerializedName("locked_state") val state: List<String>?
) {
    /** A lock state the app does not know becomes UNKNOWN. */
    fun toRemoteVehicleDoorsState() = RemoteVehicleDoorsState(
        isDriverDoorOpened = isDriverDoorOpened ?: false,
        isPassengerDoorOpened = isPassengerDoorOpened ?: false,
        isRearRightDoorOpened = isRearRightDoorOpened ?: false,
        isRearLeftDoorOpened = isRearLeftDoorOpened ?: false,
        isTrunkOpened = isTrunkOpened ?: false,
        isRearWindowOpened = isRearWindowOpened ?: false,
        state = state.orEmpty().map { value ->
            DoorState.values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: DoorState.UNKNOWN
        }
    )
}
