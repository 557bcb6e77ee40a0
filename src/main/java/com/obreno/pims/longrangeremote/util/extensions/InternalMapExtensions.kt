/*
 * Converts raw map payloads into preconditioning programs and looks up pending remote requests by
 * correlation id. extractPrograms runs extractProgram on every entry and packs the results into
 * four fixed program slots, filling any slot without an entry with a default. extractProgram
 * checks isEnabled, hour, minute and occurrence in that order, so the first failing field decides
 * which error is thrown. getRequest attaches a response to its matching request and removes that
 * request from the map, so a later response with the same id finds nothing, while retrieveRequest
 * only reads.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningProgram
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningPrograms
import com.obreno.pims.longrangeremote.mqtt.response.RemoteResponse
import com.obreno.pims.longrangeremote.util.Constants
import com.obreno.pims.longrangeremote.util.DaysUtils

@Throws(PIMSError::class)
fun List<Map<String, Any?>>.extractPrograms(): PreconditioningPrograms = this.map {
    extractProgram(it)
}.let { programs ->
    PreconditioningPrograms().also {
        // An empty list gives four default programs; a two-entry list fills slots 1 and 2 and
        // defaults slots 3 and 4.
        it.program1 = programs.getOrElse(0) { Constants.DEFAULT_PRE_COND_PROGRAM }
        it.program2 = programs.getOrElse(1) { Constants.DEFAULT_PRE_COND_PROGRAM }
        it.program3 = programs.getOrElse(2) { Constants.DEFAULT_PRE_COND_PROGRAM }
        it.program4 = programs.getOrElse(3) { Constants.DEFAULT_PRE_COND_PROGRAM }
    }
}

/**
 * Each field is validated in turn: a missing or blank value gives a missing-param error,
 * a value of the wrong type an invalid-param error.
 */
@Throws(PIMSError::class)
fun extractProgram(params: Map<String, Any?>): PreconditioningProgram {
    // An empty map is reported as a missing isEnabled, because that is the first field checked.
    if (params.isEmpty()) throw "isEnabled".toMissingParamError()
    if (!params.containsKey("isEnabled")) throw "isEnabled".toMissingParamError()
    // A present value that is not a Boolean, such as the string "true" or null, fails here as an
    // invalid param.
    if (params["isEnabled"] !is Boolean) throw "isEnabled".toInvalidParamError()
    if (params["isEnabled"] is String && (params["isEnabled"] as String).isBlank()) {
        throw "isEnabled".toMissingParamError()
    }
    if (params["isEnabled"] !is Boolean) throw "isEnabled".toMissingParamError()
    // The flag is stored as 1 or 0 in the program's on field.
    val isEnabled = if (params["isEnabled"] as Boolean) 1 else 0

    if (params.isEmpty()) throw "hour".toMissingParamError()
    if (!params.containsKey("hour")) throw "hour".toMissingParamError()
    // Only the type is checked, and it must be Int exactly; the value is passed on as given.
    if (params["hour"] !is Int) throw "hour".toInvalidParamError()
    if (params["hour"] is String && (params["hour"] as String).isBlank()) {
        throw "hour".toMissingParamError()
    }
    if (params["hour"] !is Int) throw "hour".toMissingParamError()
    val hour = params["hour"] as Int

    if (params.isEmpty()) throw "minute".toMissingParamError()
    if (!params.containsKey("minute")) throw "minute".toMissingParamError()
    if (params["minute"] !is Int) throw "minute".toInvalidParamError()
    if (params["minute"] is String && (params["minute"] as String).isBlank()) {
        throw "minute".toMissingParamError()
    }
    if (params["minute"] !is Int) throw "minute".toMissingParamError()
    val minute = params["minute"] as Int

    if (params.isEmpty()) throw "occurrence".toMissingParamError()
    if (!params.containsKey("occurrence")) throw "occurrence".toMissingParamError()
    // Only the container type is checked; its elements are cast to String unchecked, and the
    // converted list becomes the program's day field.
    if (params["occurrence"] !is List<*>) throw "occurrence".toInvalidParamError()
    if (params["occurrence"] is String && (params["occurrence"] as String).isBlank()) {
        throw "occurrence".toMissingParamError()
    }
    if (params["occurrence"] !is List<*>) throw "occurrence".toMissingParamError()
    @Suppress("UNCHECKED_CAST")
    val occurrence = DaysUtils.toIntRecurrence(params["occurrence"] as List<String>)

    return PreconditioningProgram(
        on = isEnabled,
        hour = hour,
        minute = minute,
        day = occurrence
    )
}

/****************************************************************************************
 *                                                                                      *
 *                                  Request                                             *
 *                                                                                      *
 ****************************************************************************************/

fun Map<String, BaseRemoteRequest>?.retrieveRequest(correlationId: String): BaseRemoteRequest? = this?.let {
    // Returns null when the map is null, empty or lacks the id; unlike getRequest, the request
    // stays in the map.
    return if (it.isNotEmpty() && it.containsKey(correlationId)) it[correlationId] else null
}

/**
 * When the map is non-null and non-empty, response must be a RemoteResponse, or the cast throws.
 */
fun Map<String, BaseRemoteRequest>?.getRequest(
    response: Any?
): BaseRemoteRequest? = this?.let {
    if (it.isNotEmpty() && it.containsKey((response as RemoteResponse).correlationId)) {
        // The matched request is returned with its response set; the map is cast to MutableMap for
        // the removal, so the map passed in must support remove.
        it[response.correlationId].also { request ->
            request?.response = response
            (it as MutableMap<String, BaseRemoteRequest>).remove(response.correlationId)
        }
    } else null
}
