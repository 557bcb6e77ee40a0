package com.obreno.pims.longrangeremote.mqtt.extensions

import com.obreno.pims.longrangeremote.enums.CableDetected
import com.obreno.pims.longrangeremote.enums.DoorsLockingState
import com.obreno.pims.longrangeremote.enums.Reason
import com.obreno.pims.longrangeremote.mph.api.MPHHmiState
import com.obreno.pims.longrangeremote.mqtt.response.RCZVehicleInfo

/**
 * Checks if the charge was in progress in [lastVehicleInfo] and is finished in the current
 * [RCZVehicleInfo] update.
 */
fun RCZVehicleInfo.isChargeFinished(
    lastVehicleInfo: RCZVehicleInfo?
): Boolean {
    // A null previous info or charging state never counts as in progress, so a first update cannot
    // report a finish.
    if (lastVehicleInfo?.chargingState?.hmiState == MPHHmiState.INPROGRESS) {
        if (chargingState?.hmiState == MPHHmiState.FINISHED) {
            return true
        }
    }

    return false
}

/**
 * Checks if the charge was in progress in [lastVehicleInfo] and has failed, been disconnected
 * or been stopped in the current [RCZVehicleInfo] update.
 */
fun RCZVehicleInfo.isChargeInterrupted(
    lastVehicleInfo: RCZVehicleInfo?
): Boolean {
    if (lastVehicleInfo?.chargingState?.hmiState == MPHHmiState.INPROGRESS) {
        // Any of these three states after INPROGRESS counts as an interruption, while FINISHED is
        // left to isChargeFinished.
        if (chargingState?.hmiState == MPHHmiState.FAILURE ||
            chargingState?.hmiState == MPHHmiState.DISCONNECTED ||
            chargingState?.hmiState == MPHHmiState.STOPPED
        ) {
            return true
        }
    }

    return false
}

/**
 * From an old [RCZVehicleInfo] checks if the charge of the vehicle has been interrupted due to a
 * doors unlocked.
 */
fun RCZVehicleInfo?.isDoorsUnlocked(
    lastVehicleInfo: RCZVehicleInfo?
): Boolean {
    // The receiver may be null, in which case the reason check fails and the result is false.
    if (lastVehicleInfo?.reason == Reason.CHARGING_SYSTEM_NOTIFICATION &&
        this?.reason == Reason.DOORS
    ) {
        // A null doorsState or locking state is not in the list, so it yields false.
        return this?.doorsState?.doorsLockingState in listOf(
            DoorsLockingState.UNLOCKED_ALL,
            DoorsLockingState.UNLOCKED_DRIVER_DOOR,
            DoorsLockingState.UNLOCKED_CABIN_DOORS,
            DoorsLockingState.UNLOCKED_CARGO_DOORS
        )
    }
    return false
}

/**
 * Checks if in the current [RCZVehicleInfo] update the cable is plugged, the battery is below
 * 100% and no charge is in progress.
 */
fun RCZVehicleInfo.isBatteryFullCharged() =
    chargingState?.let {
        // True only for a known plugged cable, socBatt under 100 and no charge in progress. For
        // example, plugged, 99.5 and STOPPED gives true, and a null chargingState gives false.
        it.cableDetected == CableDetected.PLUGGED
                && it.socBatt < 100f
                && it.hmiState != MPHHmiState.INPROGRESS
    } ?: false
