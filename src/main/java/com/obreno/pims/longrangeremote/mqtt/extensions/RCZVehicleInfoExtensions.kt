package com.obreno.pims.longrangeremote.mqtt.extensions

import com.obreno.pims.longrangeremote.enums.CableDetected
import com.obreno.pims.longrangeremote.enums.DoorsLockingState
import com.obreno.pims.longrangeremote.enums.PreconditioningState
import com.obreno.pims.longrangeremote.enums.Reason
import com.obreno.pims.longrangeremote.model.ChargingState
import com.obreno.pims.longrangeremote.mph.api.MPHHmiState
import com.obreno.pims.longrangeremote.mqtt.response.RCZVehicleInfo

/**
 * Checks if the precondition state reports a defect or a reason why preconditioning is not
 * available.
 */
fun RCZVehicleInfo?.shouldInterruptPrecondition(): Boolean =
    this?.precondState?.state?.let {
        // This is the hasError list plus DEFECT, so keep both lists in step when adding a
        // not-available state.
        it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_DEFECT ||
                it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_DOORS_OPEN_OR_UNLOCK ||
                it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_SOC_BATTERY ||
                it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_FUEL_LEVEL ||
                it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_TOO_MANY_ACTIVE
    } ?: false

/**
 * Checks if the precondition state reports a reason why preconditioning is not available.
 */
fun RCZVehicleInfo?.hasError(): Boolean =
    this?.precondState?.state?.let {
        // Unlike shouldInterruptPrecondition, DEFECT does not count here.
        it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_DOORS_OPEN_OR_UNLOCK ||
                it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_SOC_BATTERY ||
                it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_FUEL_LEVEL ||
                it == PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_TOO_MANY_ACTIVE
    } ?: false

/**
 * Checks if the charge of a vehicle has been interrupted by an error.
 */
fun RCZVehicleInfo?.shouldInterruptCharging(
    info: RCZVehicleInfo?
): Boolean {
    // The receiver must be neither FAILURE nor DISCONNECTED, and the argument must be FAILURE. A
    // null receiver passes the first test, so null followed by FAILURE returns true.
    return (this?.chargingState?.hmiState != MPHHmiState.FAILURE
            && this?.chargingState?.hmiState != MPHHmiState.DISCONNECTED
            && info?.chargingState?.hmiState == MPHHmiState.FAILURE)
}

/**
 * Checks if between two [ChargingState]s the charge went from in progress to finished.
 */
fun ChargingState?.isChargeFinished(
    state: ChargingState?
): Boolean =
    this?.hmiState == MPHHmiState.INPROGRESS && state?.hmiState == MPHHmiState.FINISHED

/**
 * Checks if in two [ChargingState]s there has been an interruption in the charging process due
 * to an
 * error or the cable being unplugged.
 */
fun ChargingState?.isChargeInterrupted(state: ChargingState?): Boolean =
    this?.hmiState == MPHHmiState.INPROGRESS &&
            (state?.hmiState == MPHHmiState.FAILURE ||
                    state?.hmiState == MPHHmiState.DISCONNECTED ||
                    state?.hmiState == MPHHmiState.STOPPED)

/**
 * From an old [Reason] our an [RCZVehicleInfo] checks if the charge of the vehicle has been
 * interrupted due to a
 * doors unlocked.
 */
fun Reason?.isChargeInterrupted(info: RCZVehicleInfo?) =
    info?.doorsState?.let {
        // The receiver is the earlier reason and info the new update. A null info or doorsState
        // skips the block and yields false.
        it != null && this == Reason.CHARGING_SYSTEM_NOTIFICATION &&
                info.reason == Reason.DOORS &&
                info.doorsState?.doorsLockingState in listOf(
            DoorsLockingState.UNLOCKED_ALL,
            DoorsLockingState.UNLOCKED_DRIVER_DOOR,
            DoorsLockingState.UNLOCKED_CABIN_DOORS,
            DoorsLockingState.UNLOCKED_CARGO_DOORS
        )
    } ?: run { false }

/**
 * Checks if in the current [RCZVehicleInfo] update the cable is plugged, the battery is below
 * 100% and the charge is in progress.
 */
fun RCZVehicleInfo?.isChargeInterrupted(): Boolean =
    this?.chargingState?.let {
        // This is the same test as isBatteryFullCharged except that it requires INPROGRESS. For
        // example, plugged, socBatt 80 and INPROGRESS gives true.
        it.cableDetected == CableDetected.PLUGGED
                && it.socBatt < 100f
                && it.hmiState == MPHHmiState.INPROGRESS
    } ?: false
