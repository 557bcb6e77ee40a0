/*
 * Builds a LogRequest from a remote request, an optional error and session data, turns it into
 * JSON with the shared Gson instance, and sends it as a monitoring notification. When the request
 * is null, its fields fall back to defaults: a fresh correlation id, the current time, zero
 * durations and empty strings.
 */
package com.obreno.pims.longrangeremote.provider

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.pims.longrangeremote.commands.remote.LOG_STATUS_FAILED
import com.obreno.pims.longrangeremote.commands.remote.LOG_STATUS_SUCCESS
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.LogRequest
import com.obreno.pims.longrangeremote.util.DateUtils
import com.obreno.pims.longrangeremote.util.extensions.errorCode
import com.obreno.pims.longrangeremote.util.extensions.errorLabel
import com.obreno.pims.longrangeremote.util.extensions.format
import java.util.concurrent.TimeUnit

internal class LoggingProviderImpl(
    private val communicationManager: ICommunicationManager,
    private val userSessionProvider: IUserSessionProvider
) : ILoggingProvider {
    override suspend fun sendLog(
        request: BaseRemoteRequest?,
        wakeUp: Int,
        error: PIMSError?,
        startPolling: Long?
    ) {

        // Polling time in whole seconds, rounded down: a start 2500 ms ago gives 2, and no start
        // gives 0.
        val duration: Long = if (startPolling != null) {
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startPolling)
        } else {
            0L
        }

        // A null error marks success with reason OK and error code -1. Otherwise the formatted
        // error fills the reason, code and label. Here duration is in milliseconds since the
        // request started, while pollingDuration is in seconds.
        val logRequest = LogRequest(
            commandParams = request?.payload.orEmpty(),
            correlationId = request?.correlationId ?: DateUtils.generateCorrelationId(),
            clientId = userSessionProvider.customerId,
            status = if (error == null) LOG_STATUS_SUCCESS else LOG_STATUS_FAILED,
            reason = error?.format() ?: "OK",
            pollingDuration = duration,
            duration = request?.startRequestTimestamp?.let { System.currentTimeMillis() - it } ?: 0L,
            startDate = request?.startRequestTimestamp ?: System.currentTimeMillis(),
            topic = request?.topic.orEmpty(),
            vin = userSessionProvider.vin,
            accessToken = request?.accessToken,
            commandType = "MONITORING",
            brand = userSessionProvider.brand?.name.orEmpty(),
            wakeUp = wakeUp,
            errorCode = error?.errorCode() ?: -1,
            errorLabel = error?.errorLabel().orEmpty(),
            appName = userSessionProvider.appName,
            appVersion = userSessionProvider.appVersion
        ).dLog()

        // If serialization throws JsonParseException, the notification still goes out, carrying an
        // empty JSON object.
        val stringpayload = logRequest?.let {
            try {
                internalGson.toJson(logRequest, LogRequest::class.java)
            } catch (e: JsonParseException) {
                null
            }
        } ?: "{}"
        communicationManager.sendNotification(
            PIMSNotification.SendMonitoringMessage.Send(
                stringpayload
            )
        )
    }
}
