/*
 * Holds a mutable snapshot of a vehicle's lock and opening states, with every flag defaulting to
 * false.
 */
package com.obreno.pims.longrangeremote.mph.models

import java.util.Date

data class VehicleDoorsState(
    var lastUpdate: Date? = null,
    var lockedStates: List<String>? = null,
    var isLocked: Boolean = false,
    var isDriverDoorOpen: Boolean = false,
    var isPassengerDoorOpen: Boolean = false,
    var isRearRightDoorOpen: Boolean = false,
    var isRearLeftDoorOpen: Boolean = false,
    var isTrunkOpen: Boolean = false,
    var isRearWindowOpen: Boolean = false,
    var isRoofWindowOpen: Boolean = false
)
