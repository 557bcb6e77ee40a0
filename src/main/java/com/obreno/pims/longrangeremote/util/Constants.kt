/*
 * Collects the fixed values of the long-range remote module in one object: command names for the
 * vehicle API, numeric error codes and messages, prebuilt and parameterised PIMSError values, MQTT
 * topics and QoS, payload keys, timer values and defaults. The vals are created once, when the
 * object is first used. The error functions build a new PIMSError on each call. Keys are plain
 * strings, so editing a value changes what every user of that key reads or writes.
 */
package com.obreno.pims.longrangeremote.util

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.pims.longrangeremote.model.Occurrence
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningProgram

object Constants {

    /**
     * CommandName wrappers for the four vehicle API channels; the text of each is the name the
     * command is registered and looked up by, so it must stay as written.
     */
    object API {
        val EVENT = CommandName("pims.vehicle.event")
        val SIGNAL = CommandName("pims.vehicle.signal")
        val INFORMATION = CommandName("pims.vehicle.informations")
        val COMMAND = CommandName("pims.vehicle.command")
    }

    /**
     * Numeric codes passed to PIMSErrorFactory; most sit in the 2200–2300s, while the RCZ codes
     * 420, 8 and 9 use a separate small range and pair with MSG_RCZ_HMI_STATE and
     * MSG_RCZ_POLLING_TIMEOUT.
     */
    object ErrorCode {
        const val MQTT_TIMEOUT_ERROR_CODE = 2201
        const val INVALID_RETURN_ERROR = 2203

        const val SEV_NOT_STOPPED_ERROR_CODE = 2329
        const val CHARGING_SYSTEM_IN_STANDBY_ERROR_CODE = 2330
        const val CHARGING_SYSTEM_ALREADY_ONGOING_ERROR_CODE = 2331
        const val CHARGING_COMMUNICATION_PROBLEM_ERROR_CODE = 2332
        const val CHARGING_DISCARDED_CHARGE_HAS_BEEN_LAUNCHED_ERROR_CODE = 2326
        const val PRECONDITIONING_ALREADY_ONGOING_ERROR_CODE = 2333
        const val PRECONDITIONING_COMMUNICATION_PROBLEM_ERROR_CODE = 2334
        const val PRECONDITIONING_DISCARDED_SEV_NOT_STOP_ERROR_CODE = 2335
        const val CHARGING_HOUR_ERROR = 2337
        const val HORN_EXECUTED_ERROR_CODE = 2358
        const val WARNING_EXECUTED_ERROR_CODE = 2359
        const val ALL_VEHICLE_DOORS_ARE_UNLOCKED_ERROR_CODE = 2360
        const val ALL_VEHICLE_DOORS_ARE_LOCKED_ERROR_CODE = 2361
        const val DOORS_BOUNCE_ERROR_CODE = 2362
        const val DOORS_REQUEST_REFUSED_ERROR_CODE = 2380
        const val DOORS_UNKNOWN_REASON_ERROR_CODE = 2381
        const val DOORS_RESPONSE_CID_INSIDE_ERROR_CODE = 2382
        const val RCZ_FAILED_RESPONSE_CODE = 420
        const val CODE_RCZ_POLLING_TIMEOUT = 8
        const val CODE_RCZ_HMI_STATE = 9

        const val BROKER_CONNEXION_FAILED = 2377
    }
    /**
     * Message texts whose names mirror ErrorCode entries (CHARGING_HOUR_ERROR,
     * BROKER_CONNEXION_FAILED) so a code and its message can be picked by the same name.
     */
    object ErrorMessage {
        const val MQTT_TIMEOUT_ERROR_MESSAGE = "Command timeout"
        const val MSG_RCZ_HMI_STATE = "hmi_state failure"

        const val CHARGING_HOUR_ERROR = "Charging deferred hours need to be updated"

        const val BROKER_CONNEXION_FAILED = "Broker connexion failed"
        const val NEXT_DEFERRED_CHARGE_NOT_AVAILABLE = "Next deferred charge not available"
    }
    /**
     * Built once at object initialisation and shared by every caller, unlike the functions below,
     * which create a new error per call.
     */
    val ALL_DOORS_UNLOCKED_ERROR = PIMSErrorFactory.create(
        ErrorCode.ALL_VEHICLE_DOORS_ARE_UNLOCKED_ERROR_CODE,
        "All vehicle's doors are unlocked"
    )
    val ALL_DOORS_LOCKED_ERROR = PIMSErrorFactory.create(
        ErrorCode.ALL_VEHICLE_DOORS_ARE_LOCKED_ERROR_CODE,
        "All vehicle's doors are locked"
    )
    /**
     * Code 2000 is not declared in ErrorCode; it is the fallback error when no specific case
     * applies.
     */
    val unknownError = PIMSErrorFactory.create(2000, "Unknown error")
    /**
     * Lowercases the action inside the message, e.g. sevError("Charge") gives "Immediate charge
     * request discarded due to SEV different than STOP" with code 2329.
     */
    fun sevError(action: String): PIMSError = PIMSErrorFactory.create(
        ErrorCode.SEV_NOT_STOPPED_ERROR_CODE,
        "Immediate ${action.lowercase()} request discarded due to SEV different than STOP"
    )
    /**
     * Unlike sevError, this and the next three keep the action's case, e.g. bounceError("Unlock")
     * gives "Unlock request is refused (Bounce)" with code 2362; only code and bracketed reason
     * differ between them.
     */
    fun bounceError(action: String): PIMSError = PIMSErrorFactory.create(
        ErrorCode.DOORS_BOUNCE_ERROR_CODE,
        "$action request is refused (Bounce)"
    )
    fun refusedError(action: String): PIMSError = PIMSErrorFactory.create(
        ErrorCode.DOORS_REQUEST_REFUSED_ERROR_CODE,
        "$action request is refused (Request refused)"
    )
    fun unknownReasonError(action: String): PIMSError = PIMSErrorFactory.create(
        ErrorCode.DOORS_UNKNOWN_REASON_ERROR_CODE,
        "$action request is refused (Unknown reason)"
    )
    fun cidInsideError(action: String): PIMSError = PIMSErrorFactory.create(
        ErrorCode.DOORS_RESPONSE_CID_INSIDE_ERROR_CODE,
        "$action request is refused (CID Inside)"
    )

    const val COMPONENT_NAME = "PIMSLongRangeRemote"
    // Define constant used for Mqtt
    const val MQTT_DEFAULT_CLIENT_ID = ""
    /**
     * QoS 0 in MQTT means at-most-once delivery with no acknowledgement.
     */
    const val MQTT_DEFAULT_QOS_VALUE = 0

    // Identifiers
    const val VEHICLE = "vehicle"
    const val VIN = "vin"

    // Notification
    const val NOTIFICATION = "notification"
    const val PARAMS = "params"
    /**
     * Ends with a slash so a suffix can be appended directly to form the full topic;
     * SUBSCRIBE_TOPIC follows the same shape.
     */
    const val NOTIFICATION_TOPIC = "psa/RemoteServices/events/MPHRTServices/"
    const val WARNING = "warning"

    // Pin Code
    const val PINE_CODE = "pinCode"

    // Commands names
    const val SERVICE_NAME = "remote"
    const val COMMAND_PROCESS_MANAGEMENT = "ProcessManagement"
    const val COMMAND_MONITORING = "MONITORING"
    const val COMMAND_VEHICLE_STATE = "VehicleState"
    const val COMMAND_DOORS = "Doors"
    const val COMMAND_HORN = "Horn"
    const val COMMAND_LIGHTS = "Lights"
    const val COMMAND_VEHICLE_CHARGE = "VehCharge"
    /**
     * Shares the VehCharge prefix with COMMAND_VEHICLE_CHARGE and adds a /state path segment.
     */
    const val COMMAND_WAKE_UP = "VehCharge/state"
    const val COMMAND_THERMAL_PRECONDITIONING = "ThermalPrecond"

    // timers
    const val CHARGE_INTERRUPTED_WAIT_TIMER = 60_000L
    /**
     * Both timers hold 60 000 as a Long, while RCZ_REMOTE_COMMAND_TIMEOUT holds 180 000;
     * REMOTE_COMMAND_TIMEOUT in between is a text name, not a duration.
     */
    const val RETRY_POLLING_TIME_OUT = 60_000L
    const val REMOTE_COMMAND_TIMEOUT = "RemoteCommand"
    const val RCZ_REMOTE_COMMAND_TIMEOUT = 180_000L

    // Subscription topic
    const val SUBSCRIBE_TOPIC = "psa/RemoteServices/to/"

    const val ACTION = "action"
    const val TYPE = "type"
    const val CODE = "code"
    /**
     * Several keys repeat the same text under two names (OCCURRENCE and ACTION_OCCURRENCE,
     * ACTION_IS_ENABLED and IS_ENABLED, ACTION_START_NOW and START_NOW, DOOR_STATE and
     * PARAMS_KEY_DOOR); changing one leaves the other unchanged.
     */
    const val OCCURRENCE = "occurrence"

    const val ACTION_STARTTIME = "startTime"
    const val ACTION_ENDTIME = "endTime"
    const val ACTION_TRUE = "true"
    const val ACTION_FALSE = "false"
    const val ACTION_ON = "on"
    const val ACTION_IS_ENABLED = "isEnabled"
    const val ACTION_UNLOCK = "unlock"
    const val ACTION_LOCK = "lock"
    const val ACTION_OCCURRENCE = "occurrence"
    const val ACTION_START_NOW = "startNow"
    const val ACTION_CHARGE_DEFERRED_TIME = "chargeDeferredTime"
    const val MSG_RCZ_POLLING_TIMEOUT = "Polling Timeout"

    /**
     * A Float, so comparisons against it need a Float or Double level.
     */
    const val BATTERY_FULLY_CHARGED = 100.0f

    /**
     * Monday-first order that DaysUtils.toIntRecurrence uses for array positions: index 0 is
     * Monday, index 6 is Sunday; reordering it shifts every recurrence array.
     */
    val days = arrayListOf(
        Occurrence.Monday.value,
        Occurrence.Tuesday.value,
        Occurrence.Wednesday.value,
        Occurrence.Thursday.value,
        Occurrence.Friday.value,
        Occurrence.Saturday.value,
        Occurrence.Sunday.value
    )

    /**
     * Kept outside ErrorCode and ErrorMessage; the message is a key string rather than readable
     * text.
     */
    const val AUTHORIZATION_ERROR_CODE = 400
    const val AUTHORIZATION_ERROR_MESSAGE = "authorization.denied.cvs.from.uin.response.ko.key"
    const val CHARGE = "charge"
    const val RECURRENCE = "recurrence"
    const val CHARGEDEFERREDTIME = "chargedeferredtime"
    const val IS_ENABLED = "isEnabled"
    const val CHECK_START_CHARGE = "checkStartCharge"
    const val PROGRAMS = "programs"

    const val START_NOW = "startNow"
    const val PRECONDITIONING = "preconditioning"
    const val SLOT = "slot"
    const val DEFERRED_TIME = "deferredTime"
    const val DOORS = "doors"
    const val HOUR = "hour"
    const val MINUTE = "minute"
    private const val DEFAULT_PRE_COND_HOUR = 34
    private const val DEFAULT_PRE_COND_MIN = 7
    /**
     * The last argument is a seven-element all-zero array, the same shape toIntRecurrence returns
     * for an empty day list; hour and minute come from the private constants above.
     */
    val DEFAULT_PRE_COND_PROGRAM = PreconditioningProgram(
        0,
        DEFAULT_PRE_COND_HOUR,
        DEFAULT_PRE_COND_MIN,
        intArrayOf(0, 0, 0, 0, 0, 0, 0)
    )
    const val ENGINE = "engine"
    const val DOOR_STATE = "doorState"
    const val PARAMS_KEY_DOOR = "doorState"
    /**
     * Lowercase weekday keys; naming mixes PARAMS_ and PARAM_ prefixes, so search for both when
     * looking for a day key.
     */
    const val PARAMS_MONDAY = "monday"
    const val PARAMS_TUESDAY = "tuesday"

    const val PARAM_PRE_TRIP_TIMEOUT = "preTripTimeout"
    const val PARAM_TARGET_TEMP = "targetTemp"
    const val PARAM_INTERIOR_TEMPERATURE = "interiorTemperature"
    const val PARAM_FAN_SPEED = "fanSpeed"
    const val PARAM_TIME_OUT_AFTER_TEMP = "timeoutAfterTemp"
    const val PARAM_TEMPERATURE_UOM = "temperatureUOM"
    const val PARAM_WEDNESDAY = "wednesday"
    const val PARAM_THURSDAY = "thursday"
    const val PARAM_FRIDAY = "friday"
    const val PARAM_SATURDAY = "saturday"
    const val PARAM_SUNDAY = "sunday"

    /**
     * Default values used when a lights or horn request gives none.
     */
    const val DEFAULT_LIGHTS_DURATION = 10
    const val DEFAULT_HORN_COUNT = 2

    const val HORN = "horn"
}
