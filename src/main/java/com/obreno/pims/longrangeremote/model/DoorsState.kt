/*
 * Holds a mutable snapshot of door, trunk, window and lock flags plus a timestamp. It is filled
 * either through the default-valued primary constructor or copied field by field from a
 * VehicleDoorsState.
 */
package com.obreno.pims.longrangeremote.model

import com.obreno.pims.longrangeremote.mph.models.VehicleDoorsState
import java.util.Date

data class DoorsState(
        var lastUpdate: Date? = null,
        var isLocked: Boolean = false,
        var isDriverDoorOpen: Boolean = false,
        var isDriverPassengerOpen: Boolean = false,
        var isRearRightDoorOpen: Boolean = false,
        var isRearLeftDoorOpen: Boolean = false,
        var isDriverTrunkOpen: Boolean = false,
        var isRearWindowDoorOpen: Boolean = false,
        var isRoofWindowOpened: Boolean = false,
        var lockedStates: List<String> = emptyList()
) {
    /**
     * Starts from all defaults, so isRoofWindowOpened stays false because nothing from the source
     * is copied into it.
     */
    constructor(doorsState: VehicleDoorsState) : this() {
        lastUpdate = doorsState.lastUpdate
        isLocked = doorsState.isLocked
        isDriverDoorOpen = doorsState.isDriverDoorOpen
        isDriverPassengerOpen = doorsState.isPassengerDoorOpen
        isRearRightDoorOpen = doorsState.isRearRightDoorOpen
        isRearLeftDoorOpen = doorsState.isRearLeftDoorOpen
        isDriverTrunkOpen = doorsState.isTrunkOpen
        isRearWindowDoorOpen = doorsState.isRearWindowOpen
        // A null list from the source becomes empty, which keeps lockedStates non-null.
        lockedStates = doorsState.lockedStates ?: emptyList()
    }
}
