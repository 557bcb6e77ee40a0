/*
 * Wraps the callback-based MQTT manager calls in suspending functions that return MqttResult
 * instead of throwing. Connecting turns on auto reconnect and auto resubscribe, then waits for the
 * first Connected or ConnectionLost status. Subscribing waits for the broker's answer, while
 * messages keep reaching the caller's callback. Failures become PIMSError through the throwable
 * extensions, and unsubscribing only logs its failures.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.extensions

import com.amazonaws.AmazonClientException
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttResult
import kotlinx.coroutines.suspendCancellableCoroutine
import org.eclipse.paho.client.mqttv3.MqttException
import kotlin.coroutines.resume

internal suspend fun AWSIotMqttManager.connectToMqtt(credentialsProvider: AWSCredentialsProvider) =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { continuation.cancel() }

        // Set before connect so a dropped link is restored and earlier subscriptions are renewed
        // without the caller subscribing again.
        isAutoReconnect = true
        setAutoResubscribe(true)

        connect(credentialsProvider, object : AWSIotMqttClientStatusCallback {
            override fun onStatusChanged(
                status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus?,
                e: Throwable?
            ) {
                // The status callback fires for the whole life of the connection, but a
                // continuation can be resumed only once; this guard drops every later status,
                // including its log line.
                if (continuation.isActive) {
                    when (status) {
                        AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected -> {
                            continuation.resume(MqttResult.Success(status))
                            PIMSLogger.d("AWSIotMqttManager connected")
                        }

                        AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost -> {
                            PIMSLogger.d("AWSIotMqttManager ConnectionLost")
                            if (e is MqttException) {
                                val error = e.mqttToError()
                                continuation.resume(MqttResult.Failure(error))
                            } else {
                                // A lost connection with no throwable falls back to the generic
                                // unknown error.
                                val error = e?.throwableToError() ?: PIMSFoundationError.unknownError
                                continuation.resume(MqttResult.Failure(error))
                            }
                        }

                        // Reconnecting does not resume, so the caller keeps waiting for Connected
                        // or ConnectionLost.
                        AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting -> {
                            PIMSLogger.d("AWSIotMqttManager Reconnecting")
                        }

                        else -> { /* no-op */
                        }
                    }
                }
            }
        })
    }

/**
 * Returns after the broker answers the QOS1 subscription, and the message lambda keeps forwarding
 * messages after that. The inner call reaches the manager's own overload, not this function,
 * because members take precedence over extensions.
 */
internal suspend fun AWSIotMqttManager.subscribeToTopic(
    topic: String,
    callback: (topic: String, data: ByteArray) -> Unit
) = suspendCancellableCoroutine { continuation ->
    subscribeToTopic(
        topic,
        AWSIotMqttQos.QOS1,
        object : AWSIotMqttSubscriptionStatusCallback {
            override fun onSuccess() {
                if (continuation.isActive) continuation.resume(MqttResult.Success(Unit))
            }

            override fun onFailure(exception: Throwable?) {
                if (continuation.isActive) continuation.resume(
                    MqttResult.Failure(
                        exception?.throwableToError() ?: PIMSFoundationError.unknownError
                    )
                )
            }
        },
        AWSIotMqttNewMessageCallback { topic, data -> callback(topic, data) }
    )
}

/**
 * Failures are logged with the MQTT reason code when there is one and are never rethrown.
 */
internal fun AWSIotMqttManager.unsubscribeFromTopic(topic: String) {
    try {
        unsubscribeTopic(topic)
    } catch (e: AmazonClientException) {
        val cause = e.cause
        val causeMessage = when (cause) {
            is MqttException -> "${cause.reasonCode}: ${cause.message}"
            else -> cause?.message
        } ?: ""
        PIMSLogger.w(e, "Failed to unsubscribe from topic: $topic, reason: $causeMessage")
    }
}
