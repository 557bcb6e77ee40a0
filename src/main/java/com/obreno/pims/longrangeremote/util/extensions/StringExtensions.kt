/*
 * Helpers for a remote-command MQTT client: they reformat names, build subscribe and notification
 * topics, map a topic suffix to a ReturnType, parse ISO-8601 durations and turn an arrived
 * message's JSON error fields into a PIMSError. getError parses the content with Gson, builds a
 * 2204 error from errorCode and reason, then replaces it with a dedicated error when the sub-error
 * body carries one of two known keys.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError
import com.obreno.mmx.foundation.mqtt.model.MqttResponse
import com.obreno.pims.longrangeremote.commands.remote.MessageArrived
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.DoorsRemoteRequest
import com.obreno.pims.longrangeremote.util.Constants
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.ReturnType
import java.time.Duration
import java.time.format.DateTimeParseException
import java.util.Locale

fun String.snakeToCamelCase(): String {
    val s = split("_").joinToString(separator = "") { it.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) } }
    return s.replaceFirstChar { it.lowercase(Locale.US) }
}

/**
 * The first matching suffix wins; a topic ending in the vin also means a vehicle-state update, and
 * an unmatched topic gives null.
 */
internal fun String.responseType(vin: String? = null): ReturnType? {
    return when {
        endsWith("ProcessManagement") -> ReturnType.MANAGEMENT
        endsWith("ThermalPrecond") -> ReturnType.PRECONDITIONING
        endsWith("VehCharge") -> ReturnType.CHARGING
        endsWith("Doors") -> ReturnType.DOORS
        endsWith("VehCharge/state") -> ReturnType.WAKEUP
        endsWith("Horn") -> ReturnType.HORN
        endsWith("Lights") -> ReturnType.LIGHTS
        endsWith("VehicleState") -> ReturnType.UPDATE_VEHICLE_STATE
        vin != null && endsWith(vin) -> ReturnType.UPDATE_VEHICLE_STATE
        else -> null
    }
}

internal fun String.toSubscribeTopic(customerId: String?): String {
    // A null customerId leaves an empty segment, giving "cid//#".
    return this + "cid/" + (customerId ?: "") + "/#"
}

internal fun String.toNotificationTopic(vin: String?): String {
    return this + (vin ?: "")
}

internal fun MqttResponse.NewMessage.getError(currentRequest: BaseRemoteRequest?, responseType: ReturnType?): PIMSError? {
    return try {
        val jsonMessage = Gson().fromJson(message.content.toString(), MessageArrived::class.java)
        // An error is built only when both errorCode and reason are non-empty; otherwise null is
        // returned.
        val error = jsonMessage.errorCode.takeUnless { it.isNullOrEmpty() }?.let {
            jsonMessage.reason.takeUnless { it.isNullOrEmpty() }?.let {
                val location: String = "Server Error"
                val error = when (jsonMessage.errorCode) {
                    "113" -> SubError(500, "TECHNICAL ERRORS")
                    "422" -> SubError(422, "RIGHTS ERRORS")
                    "502" -> SubError(502, "SameActionInProgress")
                    else -> SubError(jsonMessage.errorCode?.toIntOrNull() ?: 2000, jsonMessage.reason ?: "Unknown error")
                }
                PIMSErrorFactory.create(2204, location, error)
            }
        }

        // Status 420 with the not-stopped rights key becomes the sev error for the action: the
        // doors request's action name, otherwise the response type name, otherwise an empty
        // string.
        return if (error?.subError?.status == 420 && (error.subError?.body != null && error.subError?.body?.contains("rights.error.ves.sev.not.stopped.key") == true)) {
            val action = when (currentRequest) {
                is DoorsRemoteRequest -> currentRequest.action?.name
                null -> responseType?.name
                else -> responseType?.name
            }
            Constants.sevError(action ?: "")
        } else if (error?.subError?.status == 500 && (error.subError?.body != null && error.subError?.body?.contains("technical.error.unsupported.telecom.provider.key") == true)) {
            ErrorFactory.UNSUPPORTED_TELECOM_PROVIDER_ERROR
        } else {
            error
        }
    } catch (error: JsonSyntaxException) {
        null
    }
}

internal fun PIMSError.isAuthorizationError(): Boolean {
    return subError?.status == 400 && (subError?.body != null && subError?.body?.contains("authorization.denied.cvs.from.uin.response.ko.key") == true)
}

fun String?.asDuration(): Duration? {
    // Blank input and text that Duration.parse rejects both give null; "PT15M" gives fifteen
    // minutes.
    if (this.isNullOrBlank()) return null

    return try {
        Duration.parse(this)
    } catch (e: DateTimeParseException) {
        null
    }
}

fun String?.toCapitalize(): String? {
    if (this == null) {
        return null
    }
    if (this.isNotEmpty()) {
        val c = this[0]
        // Only a lowercase first character is titlecased, using the default locale; the rest is
        // copied unchanged.
        return (if (Character.isLowerCase(c)) c.titlecase(Locale.getDefault()) else c.toString()) + this.substring(1)
    }
    return this
}
