package com.obreno.pims.longrangeremote.model

import com.obreno.pims.longrangeremote.enums.ChargingState
import com.obreno.pims.longrangeremote.enums.PreconditionState
import com.obreno.pims.longrangeremote.enums.RemoteDoorsAction
import com.obreno.pims.longrangeremote.enums.VehicleType
import com.obreno.pims.longrangeremote.mph.models.VehicleInformation
import com.obreno.pims.longrangeremote.util.extensions.checkPreconditioning
import com.obreno.pims.longrangeremote.util.extensions.isEqual
import com.obreno.pims.longrangeremote.util.extensions.toServiceType
import java.util.Date

/**
 * Status of a vehicle as read from the vehicle information service. The executors compare a new
 * status, got by polling after a command, with the status known before the command to decide
 * whether the command took effect.
 */
class Status() {
    var lastUpdate: Date? = null
    var type: VehicleType? = null
    var precondition: Precondition? = null
    var electricEnergy: Energy? = null
    var fuelEnergy: Energy? = null
    var doorState: DoorsState? = null

    /**
     * Missing parts of the information stay null.
     */
    constructor(information: VehicleInformation) : this() {
        lastUpdate = information.lastUpdate
        type = information.vehicleService?.type.toServiceType()
        precondition = information.precondition?.let { Precondition(it) }
        electricEnergy = information.electricEnergy?.let { Energy(it) }
        fuelEnergy = information.fuelEnergy?.let { Energy(it) }
        doorState = information.vehicleDoorsState?.let { DoorsState(it) }
    }

    private val chargingState: ChargingState?
        get() = electricEnergy?.chargingInfo?.chargingState

    private val nextDeferredChargingTime: String?
        get() = electricEnergy?.chargingInfo?.nextDeferredChargingTime

    /**
     * True while the vehicle reports a charge in progress.
     */
    fun isChargeStarted(): Boolean = chargingState == ChargingState.IN_PROGRESS

    /**
     * True once the vehicle reports a known charging state other than in progress.
     */
    fun isChargeStopped(): Boolean =
        chargingState != null && chargingState != ChargingState.IN_PROGRESS && chargingState != ChargingState.UNKNOWN

    /**
     * True when the next deferred charging time differs from the one of [status]; a null [status]
     * counts as a change only if this status has a deferred time.
     */
    fun isDeferredChargingDateChanged(status: Status?): Boolean =
        nextDeferredChargingTime != status?.electricEnergy?.chargingInfo?.nextDeferredChargingTime

    /**
     * True when the stored charging information holds no next deferred charging time, so no
     * charge command can be checked against it.
     */
    fun checkChargingInfo(): Boolean = nextDeferredChargingTime.isNullOrEmpty()

    /**
     * True when the preconditioning of this status is running and differs from the one of
     * [previous], the status known before the command: it was not running then (a missing status
     * counts as not running), or it was and now runs with the programs sent along with it.
     */
    fun isPreconditioningStarted(previous: Status?): Boolean =
        precondition?.state == PreconditionState.ENABLED && isPreconditionChanged(previous)

    /**
     * True when state, failure cause or programs differ from those of [previous].
     */
    fun isPreconditionChanged(previous: Status?): Boolean =
        !precondition.checkPreconditioning(previous?.precondition)

    /**
     * True when the preconditioning programs of the vehicle are the ones held in [previous], the
     * status the client knows: programs sent from an outdated view would overwrite the vehicle's.
     * Two missing program lists match; a missing list on one side only does not.
     */
    fun isPreconditionProgramUpdate(previous: Status?): Boolean {
        val current = precondition?.scheduling
        val known = previous?.precondition?.scheduling
        return when {
            current == null && known == null -> true
            current == null || known == null -> false
            else -> isEqual(current.toList(), known.toList())
        }
    }

    /**
     * True when the doors report the state asked by [action]: locked for Lock, unlocked for
     * Unlock. Without door information or action, false.
     */
    fun isVehicleDoorsStateChanged(action: RemoteDoorsAction?): Boolean {
        val doors = doorState ?: return false
        return when (action) {
            RemoteDoorsAction.Lock -> doors.isLocked
            RemoteDoorsAction.Unlock -> !doors.isLocked
            null -> false
        }
    }

    /**
     * True when the doors report the same lock state, open doors and windows as in [previous];
     * the update dates are not compared. Two statuses without door information are equal.
     */
    fun isVehicleDoorsStateEquals(previous: Status?): Boolean =
        doorState?.copy(lastUpdate = null) == previous?.doorState?.copy(lastUpdate = null)

    /**
     * A vehicle that woke up sends a status newer than the one known before the command. Null
     * when this status has no update date; true when no previous date is known.
     */
    fun isVehicleWakedUp(previous: Status?): Boolean? {
        val current = lastUpdate ?: return null
        val before = previous?.lastUpdate ?: return true
        return current.after(before)
    }

    override fun toString(): String =
        "Status(lastUpdate=$lastUpdate, type=$type, precondition=$precondition, chargingState=$chargingState, " +
            "nextDeferredChargingTime=$nextDeferredChargingTime, doorState=$doorState)"
}
