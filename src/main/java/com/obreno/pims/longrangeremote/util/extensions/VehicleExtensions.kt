package com.obreno.pims.longrangeremote.util.extensions

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.pims.longrangeremote.enums.ChargingState
import com.obreno.pims.longrangeremote.model.Attributes
import com.obreno.pims.longrangeremote.model.Charging
import com.obreno.pims.longrangeremote.model.DoorsState
import com.obreno.pims.longrangeremote.model.Energy
import com.obreno.pims.longrangeremote.model.Precondition
import com.obreno.pims.longrangeremote.model.Resources
import com.obreno.pims.longrangeremote.model.Scheduling
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.model.Vehicle

import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.HashMap

/**
 * Test if the vehicle information should be refreshed.
 *
 * @return true if status should be refreshed
 */
internal fun Vehicle.checkForRefresh(): Boolean {
    val chargingState = resources.status?.electricEnergy?.chargingInfo?.chargingState
    // A charge in progress always asks for a refresh, whatever the plug state.
    return if (chargingState == ChargingState.IN_PROGRESS) {
        true
    } else {
        val chargingInfo = resources.status?.electricEnergy?.chargingInfo
        // A missing status, charging info or plug flag counts as unplugged, so no refresh.
        if (chargingInfo?.isPlugged != true) {
            false
        } else {
            // Plugged but reported as disconnected is treated as stale and triggers a refresh.
            chargingInfo.chargingState == ChargingState.DISCONNECTED
        }
    }
}

/**
 * Create a map from this vehicle.
 *
 * @return map of vehicle
 */
internal fun Vehicle?.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    // A null vehicle yields an empty map rather than null, and the nested asMap calls follow the
    // same rule for their own null receivers.
    this?.let {
        map["attributes"] = it.attributes.asMap()
        map["resources"] = it.resources.asMap()
    }
    return map
}

/**
 * Create a map from vehicle attributes.
 *
 * @return a map of attributes
 */
internal fun Attributes?.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    this?.let {
        map["vin"] = it.vin
        map["brand"] = it.brand?.name?.snakeToCamelCase()
        map["engine"] = it.engine?.name
    }
    return map
}

/**
 * Create a map from vehicle resources.
 *
 * @return a map of resources
 */
internal fun Resources.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    // The key is always present; it maps to null when the vehicle has no status.
    map["status"] = status?.asMap()
    return map
}

/**
 * Create a map from vehicle status.
 *
 * @return a map of status
 */
internal fun Status?.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    this?.let {
        map["lastUpdate"] = it.lastUpdate?.let { date -> date.format() }
        map["vehicleType"] = it.type?.name?.snakeToCamelCase().toCapitalize()
        map["precondInformation"] = it.precondition?.asMap()
        map["electricInformation"] = it.electricEnergy?.asMap()
        map["fuelInformation"] = it.fuelEnergy?.asMap()
        map["doorStateInformation"] = it.doorState?.asMap()
    }
    return map
}

/**
 * Create a map from vehicle precondition.
 *
 * @return a map of precondition
 */
internal fun Precondition?.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    this?.let { precond ->
        map["status"] = precond.state?.name?.snakeToCamelCase().toCapitalize()
        map["lastUpdate"] = precond.lastUpdate.format()
        // Null slots in the schedule array are dropped, so the list can be shorter than the array.
        map["precondScheduling"] = precond.scheduling?.filterNotNull()?.map { it.asMap() }
        map["startingCause"] = precond.startingCause
        map["failureCause"] = precond.failureCause
    }
    return map
}

/**
 * Create a map from vehicle scheduling.
 *
 * @return a map of scheduling
 */
internal fun Scheduling?.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    this?.let { scheduling ->
        map["isEnabled"] = scheduling.isEnabled
        map["hour"] = scheduling.hour
        map["minute"] = scheduling.minutes
        map["occurrence"] = scheduling.occurrence?.map { it.toCapitalize() }
        map["recurrence"] = scheduling.recurrence
        map["slot"] = scheduling.slot
    }
    return map
}

/**
 * Create a map from energy information.
 *
 * @return a map of energy information
 */
internal fun Energy?.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    this?.let { energy ->
        map["lastUpdate"] = energy.lastUpdate.format()
        map["chargingLevel"] = energy.chargingLevel
        map["consumption"] = energy.consumption
        map["type"] = energy.type?.name?.snakeToCamelCase().toCapitalize()
        map["autonomy"] = energy.autonomy
        map["chargingInformation"] = energy.chargingInfo.asMap()
    }
    return map
}

/**
 * Create a map from charging information.
 *
 * @return a map of charging information
 */
internal fun Charging?.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    this?.let { info ->
        map["isPlugged"] = info.isPlugged
        map["chargingRate"] = info.chargingRate
        map["chargingState"] = info.chargingState?.name?.snakeToCamelCase().toCapitalize()
        map["chargingMode"] = info.chargingMode?.name?.snakeToCamelCase().toCapitalize()
        map["remainingTime"] = info.remainingTime
        map["nextDeferredChargingTime"] = info.nextDeferredChargingTime
        // The date key is added only when a deferred time exists, unlike the time key above, which
        // is always written and may be null.
        info.nextDeferredChargingTime?.let {
            // Duration.parse expects ISO-8601 text such as "PT2H30M" and throws on anything else,
            // which propagates out of this mapping.
            val duration = Duration.parse(it)
            // Only hour and minute are replaced, so the result keeps today's UTC date and the
            // current seconds and nanoseconds.
            val date = ZonedDateTime.now(ZoneId.of("UTC"))
            map["nextDeferredChargingDate"] =
                date.withMinute(duration.minutes).withHour(duration.hour).format()
        }
    }
    return map
}

/**
 * Create a map from doors information.
 *
 * @return a map of doors information
 */
internal fun DoorsState?.asMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    this?.let { door ->
        map["lastUpdate"] = door.lastUpdate?.format()
        map["state"] = door.lockedStates
        map["isDriverDoorOpened"] = door.isDriverDoorOpen
        map["isPassengerDoorOpened"] = door.isDriverPassengerOpen
        map["isRearLeftDoorOpened"] = door.isRearLeftDoorOpen
        map["isRearRightDoorOpened"] = door.isRearRightDoorOpen
        map["isTrunkOpened"] = door.isDriverTrunkOpen
        map["isRearWindowOpened"] = door.isRearWindowDoorOpen
        map["isRoofWindowOpened"] = door.isRoofWindowOpened
    }
    return map
}

/**
 * Test if programs are equal.
 *
 * @param data on which compare
 * @return true if equals
 */
fun Precondition?.isProgramsEquals(
    data: Array<Scheduling?>?
): Boolean = run {
    // Two nulls match; a null on only one side never does.
    if (this == null && data == null) {
        true
    } else if (this != null && data == null) {
        false
    } else if (this == null && data != null) {
        false
    } else {
        // Both sides are non-null here; schedules must match element by element and in the same
        // order.
        this?.scheduling?.let { isEqual(it.toList(), data?.toList()!!) } ?: false
    }
}

/**
 * Test if both lists have the same size and equal elements at each position.
 */
fun <T> isEqual(first: List<T>, second: List<T>): Boolean =
    first.size == second.size && first.zip(second).all { (a, b) -> a == b }

/**
 * Check that preconditioning information is not different.
 *
 * @param data information to compare
 * @return result of the comparison
 */
fun Precondition?.checkPreconditioning(data: Precondition?): Boolean =
    this == data

/**
 * Check that charging status is not different.
 *
 * @param data information to compare
 * @return result of the comparison
 */
fun Vehicle?.isChargingEquals(data: Status?): Boolean = run {
    // Same null handling as isProgramsEquals: two nulls match, one null does not.
    if (this == null && data == null) {
        true
    } else if (this != null && data == null) {
        false
    } else if (this == null && data != null) {
        false
    } else {
        // Charging state and next deferred time must both match; null on both sides counts as a
        // match.
        val chargingState = this?.resources?.status?.electricEnergy?.chargingInfo?.chargingState ==
            data?.electricEnergy?.chargingInfo?.chargingState
        val deferredChargingTime =
            this?.resources?.status?.electricEnergy?.chargingInfo?.nextDeferredChargingTime ==
                data?.electricEnergy?.chargingInfo?.nextDeferredChargingTime
        (chargingState && deferredChargingTime).dLog()
    }
}
