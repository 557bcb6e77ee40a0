/*
 * Maps values arriving as MPH-prefixed enums, raw strings or request maps onto the module's own
 * enums, and maps some domain enums back to response or notification types. Every mapper is a
 * stateless `when` expression, and there is no required call order. Most mappers fold null and
 * unlisted inputs into an UNKNOWN constant. A few return null instead, and callers of those must
 * handle the null. The two generic helpers at the end parse a constant by its exact name through
 * `enumValueOf`: one throws parameter errors, the other returns null.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.pims.longrangeremote.enums.ChargingMode
import com.obreno.pims.longrangeremote.enums.ChargingState
import com.obreno.pims.longrangeremote.enums.Days
import com.obreno.pims.longrangeremote.enums.EnergyType
import com.obreno.pims.longrangeremote.enums.Engine
import com.obreno.pims.longrangeremote.enums.EnumValue
import com.obreno.pims.longrangeremote.enums.LockedStates
import com.obreno.pims.longrangeremote.enums.Notification
import com.obreno.pims.longrangeremote.enums.NotificationType
import com.obreno.pims.longrangeremote.enums.PreconditionState
import com.obreno.pims.longrangeremote.enums.Recurrence
import com.obreno.pims.longrangeremote.enums.VehicleType
import com.obreno.pims.longrangeremote.model.Occurrence
import com.obreno.pims.longrangeremote.mph.api.MPHChargingMode
import com.obreno.pims.longrangeremote.mph.api.MPHChargingState
import com.obreno.pims.longrangeremote.mph.api.MPHDays
import com.obreno.pims.longrangeremote.mph.api.MPHEnergyType
import com.obreno.pims.longrangeremote.mph.api.MPHHmiState
import com.obreno.pims.longrangeremote.mph.api.MPHNotification
import com.obreno.pims.longrangeremote.mph.api.MPHPreconditioningState
import com.obreno.pims.longrangeremote.mph.api.MPHRecurrence
import com.obreno.pims.longrangeremote.mph.api.MPHServiceType
import com.obreno.pims.longrangeremote.mph.models.VehicleLockedStates
import com.obreno.pims.longrangeremote.mqtt.enum_.RemoteResponseType
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.ReturnType

/**
 * Null and any constant not listed here fall through `else` to `Days.UNKNOWN`, so a new MPHDays
 * constant maps silently rather than failing to compile.
 */
fun MPHDays?.toDays(): Days = when (this) {
    MPHDays.MONDAY -> Days.MONDAY
    MPHDays.TUESDAY -> Days.TUESDAY
    MPHDays.WEDNESDAY -> Days.WEDNESDAY
    MPHDays.THURSDAY -> Days.THURSDAY
    MPHDays.FRIDAY -> Days.FRIDAY
    MPHDays.SATURDAY -> Days.SATURDAY
    MPHDays.SUNDAY -> Days.SUNDAY
    else -> Days.UNKNOWN
}

/**
 * No `else` branch, so this `when` is exhaustive only because every constant plus `null` is
 * listed. Adding a constant to MPHPreconditioningState makes this fail to compile until it is
 * mapped.
 */
fun MPHPreconditioningState?.toPreconditionState(): PreconditionState = when (this) {
    MPHPreconditioningState.ENABLED -> PreconditionState.ENABLED
    MPHPreconditioningState.DISABLED -> PreconditionState.DISABLED
    MPHPreconditioningState.FINISHED -> PreconditionState.FINISHED
    MPHPreconditioningState.FAILURE -> PreconditionState.FAILURE
    MPHPreconditioningState.UNKNOWN,
    null -> PreconditionState.UNKNOWN
}

fun MPHEnergyType?.toEnergyType(): EnergyType = when (this) {
    MPHEnergyType.FUEL -> EnergyType.FUEL
    MPHEnergyType.ELECTRIC -> EnergyType.ELECTRIC
    MPHEnergyType.UNKNOWN,
    null -> EnergyType.UNKNOWN
}

/**
 * MPHServiceType becomes VehicleType here. `toEngine` below then turns that into an Engine.
 */
fun MPHServiceType?.toServiceType(): VehicleType = when (this) {
    MPHServiceType.ELECTRIC -> VehicleType.ELECTRIC
    MPHServiceType.HYBRID -> VehicleType.HYBRID
    MPHServiceType.UNKNOWN,
    null -> VehicleType.UNKNOWN

}

fun MPHRecurrence?.toRecurrence():Recurrence = when(this){
    MPHRecurrence.NONE -> Recurrence.None
    MPHRecurrence.DAILY -> Recurrence.Daily
    MPHRecurrence.WEEKLY -> Recurrence.Weekly
    MPHRecurrence.UNKNOWN,
    null -> Recurrence.Unknown
}

/**
 * Shares its name with `MPHDays?.toDays` but returns an Occurrence. Matching is exact and
 * case-sensitive, so "Monday", "monday" or null all give `Occurrence.Unknown`.
 */
fun String?.toDays() =  when (this) {
    "MONDAY" -> Occurrence.Monday
    "TUESDAY" -> Occurrence.Tuesday
    "WEDNESDAY" -> Occurrence.Wednesday
    "THURSDAY" -> Occurrence.Thursday
    "FRIDAY" -> Occurrence.Friday
    "SATURDAY" -> Occurrence.Saturday
    "SUNDAY" -> Occurrence.Sunday
    else ->  Occurrence.Unknown
}

fun MPHChargingMode?.toChargingMode() = when (this) {
    MPHChargingMode.SLOW -> ChargingMode.SLOW
    MPHChargingMode.QUICK -> ChargingMode.QUICK
    MPHChargingMode.NO -> ChargingMode.NO
    else -> ChargingMode.UNKNOWN
}

fun MPHChargingState?.toChargingState() = when (this) {
    MPHChargingState.DISCONNECTED -> ChargingState.DISCONNECTED
    MPHChargingState.IN_PROGRESS -> ChargingState.IN_PROGRESS
    MPHChargingState.FAILURE -> ChargingState.FAILURE
    MPHChargingState.STOPPED -> ChargingState.STOPPED
    MPHChargingState.FINISHED -> ChargingState.FINISHED
    MPHChargingState.UNKNOWN,
    null -> ChargingState.UNKNOWN
}

/**
 * Maps onto the same ChargingState as the MPHChargingState overload, but `INPROGRESS` is spelled
 * without an underscore here. No `else` is present, so the listed constants plus `null` must cover
 * MPHHmiState for this to compile.
 */
fun MPHHmiState?.toChargingState() = when (this) {
    MPHHmiState.DISCONNECTED -> ChargingState.DISCONNECTED
    MPHHmiState.INPROGRESS -> ChargingState.IN_PROGRESS
    MPHHmiState.FAILURE -> ChargingState.FAILURE
    MPHHmiState.STOPPED -> ChargingState.STOPPED
    MPHHmiState.FINISHED -> ChargingState.FINISHED
    null -> ChargingState.UNKNOWN
}

/**
 * Unlike most mappers here, this returns null rather than an UNKNOWN value for null or any other
 * constant. Callers must treat null as "no notification".
 */
fun MPHNotification?.toNotification(): Notification? = when (this) {
    MPHNotification.CHARGE_FINISHED -> Notification.CHARGE_FINISHED
    MPHNotification.CHARGE_INTERRUPTED -> Notification.CHARGE_INTERRUPTED
    else -> null
}

/**
 * Any value other than ELECTRIC or HYBRID, including `VehicleType.UNKNOWN`, becomes
 * `Engine.Thermal`.
 */
fun VehicleType.toEngine() = when (this) {
    VehicleType.ELECTRIC -> Engine.BEV
    VehicleType.HYBRID -> Engine.PHEV
    else -> Engine.Thermal
}

fun LockedStates?.toVehicleLockedState(): VehicleLockedStates = when (this) {
    LockedStates.UNLOCKED -> VehicleLockedStates.Unlocked
    LockedStates.LOCKED -> VehicleLockedStates.Locked
    LockedStates.SUPER_LOCKED -> VehicleLockedStates.SuperLocked
    LockedStates.DRIVER_DOOR_UNLOCKED -> VehicleLockedStates.DriverDoorUnlocked
    LockedStates.CABIN_DOORS_UNLOCKED -> VehicleLockedStates.CabinDoorsUnlocked
    LockedStates.CARGO_DOORS_LOCKED -> VehicleLockedStates.CargoDoorsLocked
    LockedStates.CARGO_DOORS_UNLOCKED -> VehicleLockedStates.CargoDoorsUnlocked
    LockedStates.REAR_DOORS_UNLOCKED -> VehicleLockedStates.RearDoorsUnlocked
    LockedStates.REAR_DOORS_LOCKED -> VehicleLockedStates.RearDoorsLocked
    LockedStates.TRUNK_UNLOCKED -> VehicleLockedStates.TRUNK_UNLOCKED
    LockedStates.TRUNK_LOCKED -> VehicleLockedStates.TRUNK_LOCKED
    else -> VehicleLockedStates.UNKNOWN
}

/**
 * The result type is nullable, because unmatched strings give null. The whole string is compared,
 * so "VehCharge/state" reaches the wake-up branch and does not hit the plain "VehCharge" case.
 */
fun String.toRemoteResponseType() = when (this){
  "Lights" -> RemoteResponseType.LIGHTS_REMOTE_RESPONSE
  "VehicleState"-> RemoteResponseType.VEHICLE_STATE_REMOTE_RESPONSE
  "ThermalPrecond"-> RemoteResponseType.PRECONDITIONING_REMOTE_RESPONSE
  "VehCharge" -> RemoteResponseType.CHARGING_REMOTE_RESPONSE
  "Horn" -> RemoteResponseType.HORN_REMOTE_RESPONSE
  "Doors" -> RemoteResponseType.DOORS_REMOTE_RESPONSE
  "VehCharge/state" -> RemoteResponseType.WAKE_UP_REMOTE_RESPONSE
  else -> null
}

/**
 * Exhaustive without `else`, so a new ReturnType constant must be mapped here before the code
 * compiles.
 */
fun ReturnType.toRemoteResponseType() = when (this){
  ReturnType.VEHICLE_STATE -> RemoteResponseType.VEHICLE_STATE_REMOTE_RESPONSE
  ReturnType.MANAGEMENT -> RemoteResponseType.STATE_REMOTE_RESPONSE
  ReturnType.CHARGING -> RemoteResponseType.CHARGING_REMOTE_RESPONSE
  ReturnType.PRECONDITIONING -> RemoteResponseType.PRECONDITIONING_REMOTE_RESPONSE
  ReturnType.WAKEUP -> RemoteResponseType.WAKE_UP_REMOTE_RESPONSE
  ReturnType.DOORS -> RemoteResponseType.DOORS_REMOTE_RESPONSE
  ReturnType.LIGHTS -> RemoteResponseType.LIGHTS_REMOTE_RESPONSE
  ReturnType.HORN -> RemoteResponseType.HORN_REMOTE_RESPONSE
  ReturnType.UPDATE_VEHICLE_STATE -> RemoteResponseType.UPDATE_VEHICLE_STATE
}

/**
 * Reads `name` from the map and parses it as a constant of T by exact name, using reified T for
 * `enumValueOf`. Checks run in order: null map, empty map or missing key give a missing-param
 * error; a non-String value, including a stored null, gives an invalid-param error; a blank string
 * is treated as missing. For example, with key "mode", " " is reported as missing, 5 as invalid,
 * and "slow" against a constant SLOW fails `enumValueOf` and raises `ErrorFactory.invalidParams`.
 */
internal inline fun <reified T> Map<String, Any?>?.hasEnum(name: String):T where T  : Enum<T>,T:EnumValue {

    if (this == null) {
        throw name.toMissingParamError()
    } else if (this.isEmpty()) {
        throw name.toMissingParamError()
    } else if (!this.containsKey(name)) {
        throw name.toMissingParamError()
    } else if (this[name] !is String) {
        throw name.toInvalidParamError()
    } else if (this[name] is String && (this[name] as String).isBlank()) {
        throw name.toMissingParamError()
    } else if (this[name] is String) {
        val retVal = this[name] as String
        try {
            return enumValueOf<T>(retVal)
        } catch (e: IllegalArgumentException) {
            throw ErrorFactory.invalidParams(name)
        }
    } else {
        throw name.toMissingParamError()
    }

}

/**
 * Exhaustive over both NotificationType constants with no `else`.
 */
fun NotificationType.toLRRNotification(): Notification =
  when(this){
      NotificationType.RemoteChargeFinished -> Notification.CHARGE_FINISHED
      NotificationType.RemoteChargeInterrupted-> Notification.CHARGE_INTERRUPTED
  }

/**
 * Any Notification other than the two charge events yields null.
 */
fun Notification.toNotificationType():NotificationType? =
  when(this){
      Notification.CHARGE_FINISHED-> NotificationType.RemoteChargeFinished
      Notification.CHARGE_INTERRUPTED-> NotificationType.RemoteChargeInterrupted
      else -> null
  }

/**
 * Returns null both for a null receiver and for a string that names no constant of T. The match is
 * case-sensitive, so "quick" does not match a constant QUICK, and the IllegalArgumentException is
 * swallowed.
 */
inline fun <reified T> String?.toEnumOrDefault(): T? where T  : Enum<T>,T:EnumValue {

    if(this == null ) {
        return null
    }
    else {
        try {
            return  enumValueOf<T>(this)
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

}
