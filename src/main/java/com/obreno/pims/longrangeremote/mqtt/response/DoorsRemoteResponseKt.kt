/*
 * Turns a door reply's lock outcome into the PIMSError reported to callers. The action name is
 * passed to the four refusal builders in Constants.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.pims.longrangeremote.util.Constants

/**
 * The receiver is nullable, so a missing or unmatched outcome falls to unknownError. The two
 * lock-state outcomes map to fixed constants that do not use action.
 */
fun DoorResponseError?.asPIMSError(action: String): PIMSError =
  when (this) {
    DoorResponseError.ALL_VEHICLE_DOORS_ARE_UNLOCKED -> Constants.ALL_DOORS_UNLOCKED_ERROR
    DoorResponseError.ALL_VEHICLE_DOORS_ARE_LOCKED -> Constants.ALL_DOORS_LOCKED_ERROR
    DoorResponseError.LOCK_UNLOCK_REQUEST_DISCARDED_DUE_TO_DOOR_OPEN -> Constants.bounceError(action)
    DoorResponseError.DOORS_RESPONSE_REQUEST_REFUSED -> Constants.refusedError(action)
    DoorResponseError.DOORS_RESPONSE_UNKNOWN_REASON -> Constants.unknownReasonError(action)
    DoorResponseError.DOORS_RESPONSE_CID_INSIDE -> Constants.cidInsideError(action)
    else -> PIMSFoundationError.unknownError
  }
