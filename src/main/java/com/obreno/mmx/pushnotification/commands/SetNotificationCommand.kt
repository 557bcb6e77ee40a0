/*
 * Handles one incoming push message. It checks the command's "payload" parameter, expands a
 * JSON-string "data" field into a map, reports the push to monitoring, and forwards it to the app
 * when it is a remote command. Only the facade lookup and the payload check can end in failure().
 * Every later lookup (data, then context, then sender_id and service_id) turns a missing or
 * wrongly typed field into null instead. On every path callback() runs once, after success() or
 * failure().
 */
package com.obreno.mmx.pushnotification.commands

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.pushnotification.PushNotification
import com.obreno.mmx.pushnotification.extensions.appName
import com.obreno.mmx.pushnotification.extensions.appVersion
import com.obreno.mmx.pushnotification.extensions.decodeMPHMessage
import com.obreno.mmx.pushnotification.model.ExchangeStatus
import com.obreno.mmx.pushnotification.model.MonitoringMessage
import com.obreno.mmx.pushnotification.utils.format
import com.obreno.mmx.pushnotification.utils.PNError

/**
 * A Command subclass whose execute reads its input from the inherited parameters map and reports
 * through success(), failure() and the callback.
 */
class SetNotificationCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // The component reference must hold a PushNotification. If it is absent or of another
        // type, the command fails with facadeNotInitialized and stops before parameters are read.
        val pushNotification = componentReference?.get() as? PushNotification ?: run {
            val error = PNError.facadeNotInitialized
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // Only a Map under "payload" is accepted. Null or empty parameters, or a missing key, give
        // a missing-param error. Any other value type, a string included, gives an invalid-param
        // error, which is caught below and reported through failure().
        val rawPayload: Map<String, Any> = try {
            parameters.let { params ->
                if (params == null) {
                    throw "payload".toMissingParamError()
                }
                if (params.isEmpty()) {
                    throw "payload".toMissingParamError()
                }
                if (!params.containsKey("payload")) {
                    throw "payload".toMissingParamError()
                }
                if (params["payload"] !is Map<*, *>) {
                    throw "payload".toInvalidParamError()
                }
                if (params["payload"] is String) {
                    (params["payload"] as? String)?.let { string ->
                        if (string.isBlank()) {
                            throw "payload".toMissingParamError()
                        }
                    }
                }
                if (params["payload"] !is Map<*, *>) {
                    throw "payload".toMissingParamError()
                }
                // This cast checks only that the value is a map; its keys and values are not
                // inspected.
                params["payload"] as Map<String, Any>
            }
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }

        // FCM hands each data field over as a string: a JSON "data" field is read as the map it holds.
        val payload = (rawPayload["data"] as? String)?.let { data ->
            runCatching { rawPayload + ("data" to internalGson.fromJson(data, Map::class.java) as Any) }.getOrNull()
        } ?: rawPayload
        // The decoded form goes only into the monitoring report. The forwarding below sends the
        // undecoded payload, whose data field may already have been parsed into a map.
        val decodePayload = payload.decodeMPHMessage()

        // Report the received push to monitoring
        val brand = pushNotification.userSessionManager.getUserSession()?.brand?.name

        // brand is null when there is no user session. type is fixed to received_push for every
        // push, and commandParams is always empty.
        val exchangeStatus = ExchangeStatus(
            commandParams = "",
            brand = brand,
            componentName = pushNotification.name,
            appName = pushNotification.context.appName,
            appVersion = pushNotification.context.appVersion,
            type = "received_push",
            payload = decodePayload
        )

        // The date is the current wall-clock time in milliseconds, passed through the format()
        // extension.
        val monitoringMessage = MonitoringMessage(
            exchangeStatus = exchangeStatus,
            date = (System.currentTimeMillis()).format()
        )

        // The report is sent before any routing decision, so every push that passes the payload
        // check is reported, whether it is forwarded or not. If serialization throws
        // JsonParseException, an empty JSON object is sent instead.
        pushNotification.communicationManager.sendNotification(
            PIMSNotification.SendMonitoringMessage.Send(
                try {
                    internalGson.toJson(monitoringMessage, MonitoringMessage::class.java)
                } catch (ex: JsonParseException) { "{}" }
            )
        )

        // From here on, errors are swallowed and each lookup yields null. A "data" key holding
        // null also yields null, because the check allows a Map or null. A "data" string that did
        // not parse as JSON is still a String, so it is rejected here: the push is reported but
        // not forwarded.
        val data: Map<String, Any?>? = try {
            payload.let { p ->
                if (p.isEmpty()) {
                    throw "data".toMissingParamError()
                }
                if (!p.containsKey("data")) {
                    throw "data".toMissingParamError()
                }
                if (p["data"] !is Map<*, *>?) {
                    throw "data".toInvalidParamError()
                }
                if (p["data"] is String) {
                    (p["data"] as? String)?.let { string ->
                        if (string.isBlank()) {
                            throw "data".toMissingParamError()
                        }
                    }
                }

                if (p["data"] !is Map<*, *>?) {
                    throw "data".toMissingParamError()
                }
                p["data"] as Map<String, Any?>?
            }
        } catch (ex: PIMSError) {
            null
        }

        // context follows the same rules one level down, and a null data gives a null context. For
        // example, data {"context": {"sender_id": "MPH", "service_id": "long_range_remote"}}
        // yields that inner map.
        val context: Map<String, Any?>? = try {
            data.let { d ->
                if (d == null) {
                    throw "context".toMissingParamError()
                }
                if (d.isEmpty()) {
                    throw "context".toMissingParamError()
                }
                if (!d.containsKey("context")) {
                    throw "context".toMissingParamError()
                }
                if (d["context"] !is Map<*, *>?) {
                    throw "context".toInvalidParamError()
                }
                if (d["context"] is String) {
                    (d["context"] as? String)?.let { string ->
                        if (string.isBlank()) {
                            throw "context".toMissingParamError()
                        }
                    }
                }

                if (d["context"] !is Map<*, *>?) {
                    throw "context".toMissingParamError()
                }
                d["context"] as Map<String, Any?>?
            }
        } catch (ex: PIMSError) {
            null
        }

        // sender_id must be a non-blank string. A number, a blank string or a missing context all
        // end up as null.
        val senderId: String? = try {
            context.let { c ->
                if (c == null) {
                    throw "sender_id".toMissingParamError()
                }
                if (c.isEmpty()) {
                    throw "sender_id".toMissingParamError()
                }
                if (!c.containsKey("sender_id")) {
                    throw "sender_id".toMissingParamError()
                }
                if (c["sender_id"] !is String?) {
                    throw "sender_id".toInvalidParamError()
                }
                if (c["sender_id"] is String) {
                    (c["sender_id"] as? String)?.let { string ->
                        if (string.isBlank()) {
                            throw "sender_id".toMissingParamError()
                        }
                    }
                }

                if (c["sender_id"] !is String?) {
                    throw "sender_id".toMissingParamError()
                }
                c["sender_id"] as String?
            }
        } catch (ex: PIMSError) {
            null
        }

        // Only an exact, case-sensitive "MPH" sender goes on to the service check. Any other
        // sender, or a null one, is skipped without a log line.
        if (senderId == "MPH") {

            // service_id is read from the same context map under the same rules as sender_id.
            val serviceId: String? = try {
                context.let { c ->
                    if (c == null) {
                        throw "service_id".toMissingParamError()
                    }
                    if (c.isEmpty()) {
                        throw "service_id".toMissingParamError()
                    }
                    if (!c.containsKey("service_id")) {
                        throw "service_id".toMissingParamError()
                    }
                    if (c["service_id"] !is String?) {
                        throw "service_id".toInvalidParamError()
                    }
                    if (c["service_id"] is String) {
                        (c["service_id"] as? String)?.let { string ->
                            if (string.isBlank()) {
                                throw "service_id".toMissingParamError()
                            }
                        }
                    }

                    if (c["service_id"] !is String?) {
                        throw "service_id".toMissingParamError()
                    }
                    c["service_id"] as String?
                }
            } catch (ex: PIMSError) {
                null
            }

            // Forward remote command pushes to the rest of the app
            if (serviceId == "long_range_remote") {
                // The whole payload is forwarded, not just its context, so receivers see the data
                // field as it was after JSON parsing.
                with(pushNotification.communicationManager) {
                    sendNotification(PIMSNotification.RemotePushNotificationReceived(payload))
                }
            }
            else {
                PIMSLogger.w("is not a remote command payload")
            }
        }

        // The command reports success even when the push was not forwarded. failure() is used only
        // for a missing facade or an unusable payload parameter.
        success()
        callback()
    }
}
