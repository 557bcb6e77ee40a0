/*
 * Builds the PIMSError values that the long-range remote code raises or returns. Fixed errors are
 * properties created once, when the object is first used. Functions build errors from a parameter
 * name, a status and body, or a preconditioning state. preconditionError sends every state through
 * serverError, so all its results carry code 2204, with the detail kept in the SubError.
 */
package com.obreno.pims.longrangeremote.util

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError
import com.obreno.pims.longrangeremote.enums.PreconditioningState
import com.obreno.pims.longrangeremote.mqtt.response.PreconditioningResponseError

internal object ErrorFactory {
    /**
     * Code 2203 is also used by INVALID_RETURN_ERROR and by the errors thrown in
     * BrokerMessage.parse, so only the message tells these apart.
     */
    val PARSING_ERROR = PIMSErrorFactory.create(
        2203, "Invalid return: parsing error"
    )
    val CHARGING_ERROR = PIMSErrorFactory.create(
        2337, "Charging deferred hours need to be updated"
    )
    /**
     * Code and text are taken from the PreconditioningResponseError entry, so this error always
     * matches that response value.
     */
    val PRECONDITIONING_PROGRAM_NEED_UPDATED_ERROR = PIMSErrorFactory.create(
        PreconditioningResponseError.PRECONDITIONING_PROGRAM_NEED_UPDATED.code,
        PreconditioningResponseError.PRECONDITIONING_PROGRAM_NEED_UPDATED.message
    )
    val NETWORK_ERROR = PIMSErrorFactory.create(
        2202, "Network problem : No internet"
    )
    val INVALID_RETURN_ERROR = PIMSErrorFactory.create(
        2203, ErrorMessage.invalidReturn("No data")
    )
    /**
     * Shares code 2201 with RCZ_POLLING_TIMEOUT; only the message tells a command timeout from a
     * polling timeout.
     */
    val REMOTE_COMMAND_TIMEOUT = PIMSErrorFactory.create(
        2201, "Command timeout"
    )
    val RCZ_POLLING_TIMEOUT = PIMSErrorFactory.create(
        2201, "Polling Timeout"
    )
    val IMMEDIATE_CHARGING_DISCARDED_HOUR_HAS_BEEN_CHANGE_ERROR =
        PIMSErrorFactory.create(
            2325,
            "Immediate charging request discarded, deferred hour has been change"
        )
    val IMMEDIATE_CHARGING_DISCARDED_CHARGE_HAS_BEEN_LAUNCHED_ERROR =
        PIMSErrorFactory.create(
            2326,
            "Deferred hour request discarded, immediate charging has been launch"
        )
    val UNSUPPORTED_TELECOM_PROVIDER_ERROR =
        PIMSErrorFactory.create(
            2327,
            "Unsupported Telecom provider Key"
        )
    val HMI_STATE_ERROR =
        PIMSErrorFactory.create(9, "hmi_state failure")
    val facadeNotInitialized =
        PIMSErrorFactory.create(2001, "Facade not initialized")
    val NEED_TO_UPDATE_DOORS_STATE_ERROR =
        PIMSErrorFactory.create(2357, "Doors state need to be update")

    /**
     * Both parameter helpers put the caller's name into a message built by ErrorMessage: code 2101
     * here and 2102 in invalidParams below.
     */
    fun missingParams(name: String): PIMSError =
        PIMSErrorFactory.create(2101, ErrorMessage.missingParams(name))

    fun invalidParams(name: String): PIMSError =
        PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(name))

    /**
     * Every server error shares code 2204 and the fixed text "Server Error"; the status and body
     * passed in appear only inside the SubError.
     */
    fun serverError(status: Int, body: String): PIMSError =
        PIMSErrorFactory.create(2204, "Server Error", SubError(status, body))

    /**
     * A null state and any state not listed below reach the else branch. Example:
     * RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_SOC_BATTERY gives code 2204, with a SubError
     * holding that state's value and "Vehicle Precond Status Not Available Low SOC Battery".
     */
    fun preconditionError(state: PreconditioningState?): PIMSError =
        when (state) {
            PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_DEFECT -> {
                serverError(
                    PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_DEFECT.value,
                    PreconditionInterruptCauseMessage.DEFECT.message
                )
            }
            PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_DOORS_OPEN_OR_UNLOCK -> {
                serverError(
                    PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_DOORS_OPEN_OR_UNLOCK.value,
                    PreconditionInterruptCauseMessage.DOOR_OPENED.message
                )
            }
            PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_SOC_BATTERY -> {
                serverError(
                    PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_SOC_BATTERY.value,
                    PreconditionInterruptCauseMessage.LOW_BATTERY.message
                )
            }
            PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_FUEL_LEVEL -> {
                serverError(
                    PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_FUEL_LEVEL.value,
                    PreconditionInterruptCauseMessage.LOW_FUEL_LEVEL.message
                )
            }
            PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_TOO_MANY_ACTIVE -> {
                serverError(
                    PreconditioningState.RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_TOO_MANY_ACTIVE.value,
                    PreconditionInterruptCauseMessage.TOO_MANY_UNUSED_PROG.message
                )
            }
            else -> {
                // 2000 is the same fallback status that parseError uses when a response has no
                // return code.
                serverError(2000, PreconditionInterruptCauseMessage.UNKNOWN.message)
            }
        }
}
