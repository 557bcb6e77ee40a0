/*
 * Turns MQTT broker messages into typed responses and PIMSError values. parse deserializes a
 * message body with Gson into the requested type and throws code 2203 errors when the body is
 * blank, null or malformed. The BrokerMessage parseError picks a response class by ReturnType and
 * prefers the error carried in that response's data. When there is none, it builds a server error
 * from the VehicleStateRemoteResponse return code. The VehicleStateRemoteResponse parseError
 * detects only a SEV-not-stopped rejection.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.model.BrokerMessage
import com.obreno.pims.longrangeremote.mph.api.SevState
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.DoorsAction
import com.obreno.pims.longrangeremote.mqtt.request.model.request.DoorsRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.response.ChargingRemoteResponse
import com.obreno.pims.longrangeremote.mqtt.response.DoorsRemoteResponse
import com.obreno.pims.longrangeremote.mqtt.response.asPIMSError
import com.obreno.pims.longrangeremote.mqtt.response.HornRemoteResponse
import com.obreno.pims.longrangeremote.mqtt.response.LightsRemoteResponse
import com.obreno.pims.longrangeremote.mqtt.response.PreconditioningRemoteResponse
import com.obreno.pims.longrangeremote.mqtt.response.VehicleStateRemoteResponse
import com.obreno.pims.longrangeremote.util.Constants
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.ReturnType
import java.util.Locale

/**
 * A reified T lets T::class.java be read at run time, which requires the function to stay inline.
 */
@Throws(PIMSError::class)
internal inline fun <reified T> BrokerMessage?.parse(): T {
    // A null receiver gives the text "null", which is not blank; Gson then returns null for it,
    // and the elvis below throws "Parsing error".
    if (this?.content.toString().isBlank()) {
        throw PIMSErrorFactory.create(2203, "Invalid mqtt server message")
    }
    try {
        return Gson().fromJson(
                this?.content.toString(),
                T::class.java
        ) ?: throw PIMSErrorFactory.create(2203, "Parsing error")
    } catch (e: JsonSyntaxException) {
        // Only JsonSyntaxException is caught; it is logged and replaced by PARSING_ERROR, which
        // has the same code 2203 as the two throws above.
        PIMSLogger.e(e.toString())
        throw ErrorFactory.PARSING_ERROR
    }
}

internal fun BrokerMessage.parseError(
    responseType: ReturnType?,
    request: BaseRemoteRequest,
    response: VehicleStateRemoteResponse
): PIMSError {
    PIMSLogger.d("responseType: $responseType")
    // A null responseType falls into the else branch together with VEHICLE_STATE, MANAGEMENT,
    // WAKEUP and UPDATE_VEHICLE_STATE.
    return when (responseType) {
        ReturnType.PRECONDITIONING -> {
            // The body is parsed a second time as the preconditioning response to reach its
            // data.error; the CHARGING, LIGHTS and HORN branches follow the same pattern.
            val preconditioningRemoteResponse = Gson().fromJson(
                    this.content.toString(), PreconditioningRemoteResponse::class.java
            )
            // When data or error is missing, the fallback uses the outer response's returnCode,
            // defaulting to status 2000 and "Unknown error", and serverError turns this into code
            // 2204.
            preconditioningRemoteResponse.data?.error?.let {
                PIMSErrorFactory.create(it.code, it.message)
            } ?: ErrorFactory.serverError(
                    response.returnCode?.code ?: 2000,
                    response.returnCode?.message ?: "Unknown error"
            )
        }
        ReturnType.CHARGING -> {
            val chargingResponse =
                    Gson().fromJson(this.content.toString(), ChargingRemoteResponse::class.java)
            (chargingResponse.data?.error?.let {
                PIMSErrorFactory.create(it.code, it.message)
            } ?: ErrorFactory.serverError(
                    response.returnCode?.code ?: 2000,
                    response.returnCode?.message ?: "Unknown error"
            ))
        }
        ReturnType.DOORS -> {
            val doorsRemoteResponse =
                Gson().fromJson(this.content.toString(), DoorsRemoteResponse::class.java)
            // A request that is not a DoorsRemoteRequest, or that has no action, is reported as
            // the lock action.
            val action = (request as? DoorsRemoteRequest)?.action?.name ?: DoorsAction.lock.name
            (doorsRemoteResponse.data?.let {
                // Any sevState other than STOP takes priority over an embedded error. If sevState
                // is null or STOP and error is null, the let yields null and the elvis below still
                // produces the server error.
                if (it.sevState != null && it.sevState != SevState.STOP) {
                    Constants.sevError(action)
                } else {
                    // asPIMSError gets the action name in lower case, while sevError above gets
                    // the name unchanged.
                    it.error?.asPIMSError(action.lowercase(Locale.ROOT))
                }
            } ?: ErrorFactory.serverError(
                response.returnCode?.code ?: 2000,
                response.returnCode?.message ?: "Unknown error"
            ))
        }
        ReturnType.LIGHTS -> {
            val lightsRemoteResponse =
                Gson().fromJson(this.content.toString(), LightsRemoteResponse::class.java)
            lightsRemoteResponse.data?.error?.let {
                PIMSErrorFactory.create(it.code, it.message)
            } ?: ErrorFactory.serverError(
                response.returnCode?.code ?: 2000,
                response.returnCode?.message ?: "Unknown error"
            )
        }
        ReturnType.HORN -> {
            val hornRemoteResponse =
                Gson().fromJson(this.content.toString(), HornRemoteResponse::class.java)
            hornRemoteResponse.data?.error?.let {
                PIMSErrorFactory.create(it.code, it.message)
            } ?: ErrorFactory.serverError(
                response.returnCode?.code ?: 2000,
                response.returnCode?.message ?: "Unknown error"
            )
        }
        else -> {
            // Without a return code there is no status to report, so the foundation's generic
            // unknownError is returned.
            response.returnCode?.let {
                ErrorFactory.serverError(
                        it.code,
                        it.message
                )
            } ?: PIMSFoundationError.unknownError
        }
    }
}

// Returns a SEV error when the server rejects the command because the SEV is not stopped, otherwise null
internal fun VehicleStateRemoteResponse.parseError(request: BaseRemoteRequest, responseType: ReturnType?): PIMSError? {
    // Both parts must match: status 420 alone, or the key inside a message with another code, does
    // not count as a SEV rejection.
    val sevError =
            (returnCode?.code == 420 && returnCode?.message?.contains("rights.error.ves.sev.not.stopped.key") == true)
    // takeIf turns false into null, which becomes the function's result. Door requests use the
    // action name, other requests use the responseType name, and a missing name becomes empty
    // through orEmpty.
    return sevError.takeIf { it }?.run {
        Constants.sevError(
            (if (request is DoorsRemoteRequest) request.action?.name else responseType?.name).orEmpty()
        )
    }
}
