/*
 * Translates vehicle lock states from the mph model into the LockedStates enum, branch by branch;
 * toLockedState applies this to each element of a list, keeping order and size.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.obreno.pims.longrangeremote.enums.LockedStates
import com.obreno.pims.longrangeremote.mph.models.VehicleLockedStates

internal fun List<VehicleLockedStates>.toLockedState(): List<LockedStates> = map { it.toLockedStates() }

/**
 * Any value without its own branch below falls to UNKNOWN, so a new vehicle state needs a branch
 * here to be reported as itself.
 */
internal fun VehicleLockedStates.toLockedStates(): LockedStates = when (this) {
    VehicleLockedStates.Unlocked -> LockedStates.UNLOCKED
    VehicleLockedStates.Locked -> LockedStates.LOCKED
    VehicleLockedStates.SuperLocked -> LockedStates.SUPER_LOCKED
    VehicleLockedStates.DriverDoorUnlocked -> LockedStates.DRIVER_DOOR_UNLOCKED
    VehicleLockedStates.CabinDoorsUnlocked -> LockedStates.CABIN_DOORS_UNLOCKED
    VehicleLockedStates.CargoDoorsLocked -> LockedStates.CARGO_DOORS_LOCKED
    VehicleLockedStates.CargoDoorsUnlocked -> LockedStates.CARGO_DOORS_UNLOCKED
    VehicleLockedStates.RearDoorsUnlocked -> LockedStates.REAR_DOORS_UNLOCKED
    VehicleLockedStates.RearDoorsLocked -> LockedStates.REAR_DOORS_LOCKED
    VehicleLockedStates.TRUNK_LOCKED -> LockedStates.TRUNK_LOCKED
    VehicleLockedStates.TRUNK_UNLOCKED -> LockedStates.TRUNK_UNLOCKED
    else -> LockedStates.UNKNOWN
}
