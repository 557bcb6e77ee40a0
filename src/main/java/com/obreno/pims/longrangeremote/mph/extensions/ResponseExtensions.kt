/*
 * Converts MPH API response objects into the app's model classes and enums.
 * VehicleResponse.toModel is the widest entry point: it picks out the first electric and first
 * fuel energy entries and converts the preconditioning, doors and service responses through their
 * own toModel functions. It then writes the vehicle's createdAt date into the lastUpdate of both
 * energy models. Small private when-mappers turn response enums into model enums, and null or
 * unlisted input falls to an UNKNOWN-style constant. Door openings are matched against the string
 * constants at the end of the file, and no state is kept between calls.
 */
package com.obreno.pims.longrangeremote.mph.extensions

import com.obreno.pims.longrangeremote.enums.ChargingMode
import com.obreno.pims.longrangeremote.enums.ChargingState
import com.obreno.pims.longrangeremote.enums.EnergyType
import com.obreno.pims.longrangeremote.enums.PreconditionState
import com.obreno.pims.longrangeremote.enums.Recurrence
import com.obreno.pims.longrangeremote.mph.api.MPHChargingMode
import com.obreno.pims.longrangeremote.mph.api.MPHChargingState
import com.obreno.pims.longrangeremote.mph.api.MPHDays
import com.obreno.pims.longrangeremote.mph.api.MPHHmiState
import com.obreno.pims.longrangeremote.mph.api.MPHServiceType
import com.obreno.pims.longrangeremote.mph.api.responses.AirConditioningStatus
import com.obreno.pims.longrangeremote.mph.api.responses.ChargingModeResponse
import com.obreno.pims.longrangeremote.mph.api.responses.ChargingStateResponse
import com.obreno.pims.longrangeremote.mph.api.responses.DaysResponse
import com.obreno.pims.longrangeremote.mph.api.responses.DoorsStateResponse
import com.obreno.pims.longrangeremote.mph.api.responses.EnergyResponse
import com.obreno.pims.longrangeremote.mph.api.responses.EnergyTypeResponse
import com.obreno.pims.longrangeremote.mph.api.responses.PreconditioningResponse
import com.obreno.pims.longrangeremote.mph.api.responses.ProgramResponse
import com.obreno.pims.longrangeremote.mph.api.responses.RecurrenceResponse
import com.obreno.pims.longrangeremote.mph.api.responses.ServiceResponse
import com.obreno.pims.longrangeremote.mph.api.responses.ServiceTypeResponse
import com.obreno.pims.longrangeremote.mph.api.responses.VehicleResponse
import com.obreno.pims.longrangeremote.mph.models.ChargingInformation
import com.obreno.pims.longrangeremote.mph.models.EnergyInformation
import com.obreno.pims.longrangeremote.mph.models.PrecondInformation
import com.obreno.pims.longrangeremote.mph.models.PreconditioningScheduling
import com.obreno.pims.longrangeremote.mph.models.VehicleAllInformation
import com.obreno.pims.longrangeremote.mph.models.VehicleDoorsState
import com.obreno.pims.longrangeremote.mph.models.VehicleService
import com.obreno.pims.longrangeremote.util.DateUtils
import com.obreno.pims.longrangeremote.util.extensions.isLocked
import java.util.Calendar
import java.util.Date

/**
 * The caller supplies lastUpdate, while the air-conditioning updatedAt is converted on its own. A
 * null airConditioning yields a null date and failure cause, UNKNOWN status and an empty program
 * array. Null entries in programs are dropped before conversion.
 */
fun PreconditioningResponse.toModel(lastUpdate: Date?): PrecondInformation {
    return PrecondInformation(
            lastUpdate, DateUtils.convertDate(airConditioning?.updatedAt)
            , airConditioning?.status.toModel()
            , airConditioning?.failureCause
            , airConditioning?.run { programs?.filterNotNull()?.toModel() ?: arrayOf() } ?: arrayOf())
}

/**
 * Keeps list order; an empty list gives an empty array.
 */
fun List<ProgramResponse>.toModel(): Array<PreconditioningScheduling> {
    return map { it.toModel() }.toTypedArray()
}

fun ProgramResponse.toModel(): PreconditioningScheduling {
    // If start cannot be turned into a Date, hour and minute below both become -1.
    val date = DateUtils.ISO8601PeriodToDate(start)
    // Days are only taken over for daily or unspecified recurrence
    val days = if (recurrence == null || recurrence == RecurrenceResponse.Daily)
        // Days are stored as MPHDays names, so DaysResponse.MONDAY becomes "MONDAY" and a null or
        // unlisted day becomes "UNKNOWN". With None or Weekly recurrence, days stays null.
        occurence?.day?.map { toModel(it).name }?.toTypedArray()
    else null
    val slot = slot
    val hour = date?.hour() ?: -1
    val minute = date?.minute() ?: -1
    val enabled = enabled
    // This local shadows the property only from here on, so the days check above still compares
    // the raw RecurrenceResponse.
    val recurrence = recurrence.toModel()
    return PreconditioningScheduling(enabled, days, recurrence, hour, minute, slot)
}

/**
 * Plain private function rather than an extension, taking a nullable day so that null also maps to
 * UNKNOWN.
 */
private fun toModel(response: DaysResponse?): MPHDays {
    return when (response) {
        DaysResponse.MONDAY -> MPHDays.MONDAY
        DaysResponse.TUESDAY -> MPHDays.TUESDAY
        DaysResponse.WEDNESDAY -> MPHDays.WEDNESDAY
        DaysResponse.THURSDAY -> MPHDays.THURSDAY
        DaysResponse.FRIDAY -> MPHDays.FRIDAY
        DaysResponse.SATURDAY -> MPHDays.SATURDAY
        DaysResponse.SUNDAY -> MPHDays.SUNDAY
        else -> MPHDays.UNKNOWN
    }
}

fun EnergyResponse.toModel(): EnergyInformation {
    // A null charging block leaves chargingInformation null. chargingRate is widened to Double,
    // and status and mode go through the private mappers.
    val chargingInformation = charging?.run {
        ChargingInformation(isPlugged, chargingRate.toDouble(), status.toModel(), remainingTime, nextDelayedTime, chargingMode.toModel())
    }
    val lastUpdate = DateUtils.convertDate(updatedAt)
    val autonomy = autonomy
    val consumption = consumption
    val energyType = type.toModel()
    val energyLevel = level
    return EnergyInformation(
            null, lastUpdate,
            energyType,
            energyLevel,
            consumption,
            autonomy,
            chargingInformation)
}

fun VehicleResponse.toModel(vin: String): VehicleAllInformation {
    val lastUpdate = DateUtils.convertDate(createdAt)
    val energy = energy ?: listOf()
    // Only the first entry of each type is used, and later duplicates are ignored. If no entry
    // matches, the result is null and the lastUpdate assignment below is skipped.
    val energyElectric = energy.firstOrNull { (it.type == EnergyTypeResponse.ELECTRIC) }?.toModel()
    val fuelElectric = energy.firstOrNull { (it.type == EnergyTypeResponse.FUEL) }?.toModel()
    // Replaces whatever lastUpdate the energy conversion set with the vehicle's createdAt date.
    energyElectric?.lastUpdate = lastUpdate
    fuelElectric?.lastUpdate = lastUpdate
    val preconditioning = preconditioning?.toModel(lastUpdate)
    val electric = energyElectric
    val fuel = fuelElectric
    // Consumption is always passed as null here.
    val consumption = null
    val doors = doorsState?.toModel()
    val service = service?.toModel()
    return VehicleAllInformation(vin, lastUpdate, preconditioning, electric, fuel, consumption, doors, service)
}

/**
 * Each flag starts false and becomes true only for an opening whose state is exactly "Open". Null
 * entries and unknown identifiers are skipped. When an identifier repeats, the last entry wins:
 * Driver Open then Driver Closed leaves the driver door closed.
 */
fun DoorsStateResponse.toModel(): VehicleDoorsState {
    var rearLeftDoorOpen = false
    var trunkOpen = false
    var passengerDoorOpen = false
    var roofWindowOpen = false
    var rearWindowOpen = false
    var rearRightDoorOpen = false
    var driverDoorOpen = false
    val lastUpdate = DateUtils.convertDate(updatedAt)
    // Null entries are removed once, and the filtered list is both checked by isLocked and stored
    // on the result.
    val lockedStates = lockedStates?.filterNotNull()
    val locked = lockedStates?.isLocked()
    opening.orEmpty().forEach {
        when (it?.identifier) {
            DRIVER -> driverDoorOpen = it.state == OPEN
            PASSENGER -> passengerDoorOpen = it.state == OPEN
            REAR_LEFT -> rearLeftDoorOpen = it.state == OPEN
            REAR_RIGHT -> rearRightDoorOpen = it.state == OPEN
            TRUNK -> trunkOpen = it.state == OPEN
            ROOF_WINDOW -> roofWindowOpen = it.state == OPEN
            REAR_WINDOW -> rearWindowOpen = it.state == OPEN
        }
    }
    val result = VehicleDoorsState()
    result.isRearLeftDoorOpen = rearLeftDoorOpen
    result.isTrunkOpen = trunkOpen
    result.isPassengerDoorOpen = passengerDoorOpen
    result.isRoofWindowOpen = roofWindowOpen
    result.isRearWindowOpen = rearWindowOpen
    result.isRearRightDoorOpen = rearRightDoorOpen
    result.isDriverDoorOpen = driverDoorOpen
    // A missing lockedStates, or an isLocked result of null, does not report the vehicle as
    // locked.
    result.isLocked = locked ?: false
    result.lastUpdate = lastUpdate
    result.lockedStates = lockedStates
    return result
}

fun ServiceResponse.toModel(): VehicleService {
    val serviceType = type.toModel()
    // Unlike the other updatedAt fields, which go through convertDate, this one is parsed with
    // ISO8601PeriodToDate.
    val lastUpdate = DateUtils.ISO8601PeriodToDate(updatedAt)
    return VehicleService(serviceType, lastUpdate)
}

/**
 * This mapper and the ones below map null, and any value not listed, to the model's UNKNOWN or
 * Unknown constant.
 */
private fun ServiceTypeResponse?.toModel(): MPHServiceType {
    return when (this) {
        ServiceTypeResponse.Electric -> MPHServiceType.ELECTRIC
        ServiceTypeResponse.Hybrid -> MPHServiceType.HYBRID
        else -> MPHServiceType.UNKNOWN
    }
}

private fun ChargingStateResponse?.toModel(): ChargingState {
    return when (this) {
        ChargingStateResponse.Disconnected -> ChargingState.DISCONNECTED
        ChargingStateResponse.InProgress -> ChargingState.IN_PROGRESS
        ChargingStateResponse.Failure -> ChargingState.FAILURE
        ChargingStateResponse.Stopped -> ChargingState.STOPPED
        ChargingStateResponse.Finished -> ChargingState.FINISHED
        else -> ChargingState.UNKNOWN
    }
}

private fun EnergyTypeResponse?.toModel(): EnergyType {
    return when (this) {
        EnergyTypeResponse.FUEL -> EnergyType.FUEL
        EnergyTypeResponse.ELECTRIC -> EnergyType.ELECTRIC
        else -> EnergyType.UNKNOWN
    }
}

private fun ChargingModeResponse?.toModel(): ChargingMode {
    return when (this) {
        ChargingModeResponse.No -> ChargingMode.NO
        ChargingModeResponse.Slow -> ChargingMode.SLOW
        ChargingModeResponse.Quick -> ChargingMode.QUICK
        else -> ChargingMode.UNKNOWN
    }
}

/**
 * Public mapper for the MPH-side charging mode; it behaves like the private ChargingModeResponse
 * mapper.
 */
fun MPHChargingMode?.toChargingMode(): ChargingMode {
    return when (this) {
        MPHChargingMode.NO -> ChargingMode.NO
        MPHChargingMode.SLOW -> ChargingMode.SLOW
        MPHChargingMode.QUICK -> ChargingMode.QUICK
        else -> ChargingMode.UNKNOWN
    }
}

fun MPHChargingState?.toChargingState(): ChargingState {
    return when (this) {
        MPHChargingState.DISCONNECTED -> ChargingState.DISCONNECTED
        MPHChargingState.IN_PROGRESS -> ChargingState.IN_PROGRESS
        MPHChargingState.FAILURE -> ChargingState.FAILURE
        MPHChargingState.STOPPED -> ChargingState.STOPPED
        MPHChargingState.FINISHED -> ChargingState.FINISHED
        else -> ChargingState.UNKNOWN
    }
}

/**
 * MPHHmiState.INPROGRESS has no underscore but still maps to ChargingState.IN_PROGRESS.
 */
fun MPHHmiState?.toChargingState(): ChargingState {
    return when (this) {
        MPHHmiState.DISCONNECTED -> ChargingState.DISCONNECTED
        MPHHmiState.INPROGRESS -> ChargingState.IN_PROGRESS
        MPHHmiState.FAILURE -> ChargingState.FAILURE
        MPHHmiState.STOPPED -> ChargingState.STOPPED
        MPHHmiState.FINISHED -> ChargingState.FINISHED
        else -> ChargingState.UNKNOWN
    }
}

/**
 * Converts the air-conditioning status used by PreconditioningResponse.toModel into
 * PreconditionState.
 */
private fun AirConditioningStatus?.toModel(): PreconditionState {
    return when (this) {
        AirConditioningStatus.Enabled -> PreconditionState.ENABLED
        AirConditioningStatus.Disabled -> PreconditionState.DISABLED
        AirConditioningStatus.Finished -> PreconditionState.FINISHED
        AirConditioningStatus.Failure -> PreconditionState.FAILURE
        else -> PreconditionState.UNKNOWN
    }
}

/**
 * Null recurrence becomes Unknown here, although ProgramResponse.toModel still keeps days for it.
 */
private fun RecurrenceResponse?.toModel(): Recurrence {
    return when (this) {
        RecurrenceResponse.None -> Recurrence.None
        RecurrenceResponse.Daily -> Recurrence.Daily
        RecurrenceResponse.Weekly -> Recurrence.Weekly
        else -> Recurrence.Unknown
    }
}

/**
 * Calendar.getInstance uses the default time zone, so the 0–23 hour follows the device zone rather
 * than the zone of the source text.
 */
private fun Date.hour(): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(Calendar.HOUR_OF_DAY)
}

/**
 * Uses the same default-zone Calendar as hour(), returning 0–59.
 */
private fun Date.minute(): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(Calendar.MINUTE)
}

/**
 * Opening identifiers are compared with these strings by exact, case-sensitive equality.
 */
const val PASSENGER = "Passenger"
const val REAR_LEFT = "RearLeft"
const val REAR_RIGHT = "RearRight"
const val TRUNK = "Trunk"
const val DRIVER = "Driver"
const val ROOF_WINDOW = "RoofWindow"
const val REAR_WINDOW = "RearWindow"
const val LOCKED = "Locked"

/**
 * Only an opening state equal to this string counts as open, and every other value counts as
 * closed.
 */
const val OPEN = "Open"
