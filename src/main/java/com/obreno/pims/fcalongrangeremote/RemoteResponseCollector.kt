/*
 * Routes each MQTT response by channel type to subscriber notifications. For command
 * notifications, it looks up the cached request by correlation id, reports the outcome under
 * Signal and then drops that request from the component's map. PHEVINFO and LOCATION messages
 * trigger a new fetch through the component's executors, reported under Event. They are checked
 * against timestampEvent, so a repeated timestamp fetches nothing. Null or unhandled types are
 * only logged.
 */
package com.obreno.pims.fcalongrangeremote

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.fcalongrangeremote.executors.ExecutorResult
import com.obreno.pims.fcalongrangeremote.models.LocationResponse
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttChannelType
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttRemoteResponse
import com.obreno.pims.fcalongrangeremote.mqtt.model.pimsNotificationError
import com.obreno.pims.fcalongrangeremote.mqtt.model.pimsNotificationTimeoutError
import com.obreno.pims.fcalongrangeremote.mqtt.utils.MQTTWebSocketNotificationIds
import com.obreno.pims.fcalongrangeremote.utils.Constants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives MQTT responses and reports them to subscribers: command notifications under
 * Constants.Signal, PHEVINFO and LOCATION under Constants.Event.
 */
internal class RemoteResponseCollector(
    private val remote: PIMSFCALongRangeRemote,
    private val scope: CoroutineScope
) : FlowCollector<MqttRemoteResponse?> {

    /**
     * A null value has a null type, so it falls to the else branch and is logged with "null".
     */
    override suspend fun emit(value: MqttRemoteResponse?) {
        when (value?.type) {
            // Uses let rather than ?.let, so the block runs even when no request is cached; in
            // that case even is null.
            MqttChannelType.NOTIFICATIONS -> {
                (remote.commandRequestMap[value.pushNotification?.correlationId]).let { even ->
                    value.pushNotification?.notification?.data?.notificationId?.let { notificationId ->
                        when (MQTTWebSocketNotificationIds.getMqttNotificationsId(
                            notificationId
                        )) {
                            // Every notification outcome is reported under Constants.Signal,
                            // whichever command started it.
                            MQTTWebSocketNotificationIds.FAILURE -> remote.subscriptionManager.notifyError(
                                Constants.Signal,
                                pimsNotificationError(notificationId)
                            )
                            // Failure and timeout build different error objects, each carrying the
                            // raw notification id.
                            MQTTWebSocketNotificationIds.TIMEOUT -> remote.subscriptionManager.notifyError(
                                Constants.Signal,
                                pimsNotificationTimeoutError(notificationId)
                            )
                            // code is always 200. transactionId is the cached request's commandId,
                            // or null when the correlation id was not cached.
                            MQTTWebSocketNotificationIds.SUCCESS -> {
                                (mapOf(
                                    Pair(
                                        "code",
                                        200
                                    ),
                                    Pair(
                                        "transactionId",
                                        even?.commandId
                                    )
                                )).dLog().also {
                                    // The value passed on is whatever dLog returns for the map.
                                    remote.subscriptionManager.notifyResult(Constants.Signal, it)
                                }
                            }
                            else -> Unit
                        }
                        // Makes the let return a non-null value, so the elvis below reports an
                        // error only when the notification id itself is missing.
                        Unit
                    } ?: remote.subscriptionManager.notifyError(
                        Constants.Signal,
                        PIMSFoundationError.unknownError("Unavailable notification id for correlationId ${value.pushNotification?.correlationId}")
                    )

                    // Runs after every outcome, including unrecognised ids that notified nothing,
                    // so the entry is always dropped. If the id was not cached, subscribers get
                    // this second error after whatever result or error was already sent above.
                    remote.commandRequestMap.remove(value.pushNotification?.correlationId)
                        ?: remote.subscriptionManager.notifyError(
                            Constants.Signal,
                            PIMSFoundationError.unknownError("correlationId ${value.pushNotification?.correlationId} not found in cache")
                        )
                }
            }
            MqttChannelType.PHEVINFO -> {
                // A fetch runs only when no timestamp is stored or the message's timestamp differs
                // from it.
                if (remote.timestampEvent[MqttChannelType.PHEVINFO] == null || remote.timestampEvent[MqttChannelType.PHEVINFO] != value.timestamp) {
                    // The vin and customerId are read from the session when the message arrives,
                    // not when the subscription was made.
                    when (val result =
                        remote.vehicleRefreshInformationExecutor.execute(
                            remote.userSession.vin,
                            remote.userSession.customerId
                        )) {
                        is ExecutorResult.Success -> {
                            PIMSLogger.d("$result")
                            remote.subscriptionManager.notifyResult(
                                Constants.Event,
                                mapOf(
                                    Pair(
                                        MqttChannelType.PHEVINFO.value,
                                        remote.getChargeStatus(result.result)
                                    )
                                )
                            )
                            // The timestamp is stored only after success, so after a failed fetch
                            // the same timestamp is fetched again on the next message.
                            remote.timestampEvent[MqttChannelType.PHEVINFO] = value.timestamp
                        }
                        is ExecutorResult.Failure -> {
                            PIMSLogger.d("$result")
                            // A Failure without an error object is reported as unknownError.
                            remote.subscriptionManager.notifyError(
                                Constants.Event, result.error ?: PIMSFoundationError.unknownError
                            )
                        }
                    }
                } else {
                    PIMSLogger.d("Notification already sent, for MqttChannelType ${MqttChannelType.PHEVINFO}")
                }
            }

            MqttChannelType.LOCATION -> {
                // Uses the same timestamp check as PHEVINFO, but with its own entry in
                // timestampEvent.
                if (remote.timestampEvent[MqttChannelType.LOCATION] == null || remote.timestampEvent[MqttChannelType.LOCATION] != value.timestamp) {
                    when (val result = remote.lastKnownLocationExecutor
                        .execute(remote.userSession.vin, remote.userSession.customerId)) {
                        is ExecutorResult.Failure -> remote.subscriptionManager.notifyError(
                            Constants.Event,
                            result.error ?: PIMSFoundationError.unknownError
                        )
                        is ExecutorResult.Success -> {
                            remote.subscriptionManager.notifyResult(
                                Constants.Event,
                                (mapOf(
                                    Pair(
                                        MqttChannelType.LOCATION.value,
                                        result.result?.let {
                                            // Only JsonParseException is caught here. It produces
                                            // "{}", just as a null location does.
                                            try {
                                                internalGson.toJson(
                                                    it,
                                                    LocationResponse::class.java
                                                )
                                            } catch (e: JsonParseException) {
                                                "{}"
                                            }
                                        } ?: "{}"
                                    )
                                ))
                            )
                            // As with PHEVINFO, the timestamp is recorded only after subscribers
                            // have been notified of a successful fetch.
                            remote.timestampEvent[MqttChannelType.LOCATION] = value.timestamp
                        }
                    }
                } else {
                    PIMSLogger.d("Notification already sent, for MqttChannelType ${MqttChannelType.LOCATION}")
                }
            }
            else -> PIMSLogger.e("This Mqtt message type is not Treated for Now ${value?.type}")
        }
    }
}
