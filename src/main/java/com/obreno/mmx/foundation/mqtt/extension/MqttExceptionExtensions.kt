/*
 * Turns Paho MqttException reason codes into a coarse Reason and into the app's error type. Every
 * error it builds carries code 2204, "Server Error", with the Paho reason code as the sub-error
 * status.
 */
package com.obreno.mmx.foundation.mqtt.extension

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError
import org.eclipse.paho.client.mqttv3.MqttException

/**
 * Only connection-lost and connect-in-progress are told apart; every other code maps to UNKNOWN.
 */
fun MqttException.reason(): Reason {
    return when (this.reasonCode) {
        MqttException.REASON_CODE_CONNECTION_LOST.toInt() -> Reason.CONNECTION_LOST
        MqttException.REASON_CODE_CONNECT_IN_PROGRESS.toInt() -> Reason.CONNECT_IN_PROGRESS
        else -> Reason.UNKNOWN
    }
}

/**
 * This method convert MqttException to to PIMSError
 **/
fun MqttException.toError(): PIMSError {
    val subError = when (this.reasonCode) {
        MqttException.REASON_CODE_CONNECTION_LOST.toInt() -> {
            SubError(
                reasonCode,
                "Connection is lost"
            )
        }

        MqttException.REASON_CODE_CLIENT_TIMEOUT.toInt() -> {
            SubError(
                reasonCode,
                "The server is no longer responding to keep-alive messages"
            )
        }
        else -> {
            // The fallback text is the default string when there is no cause, and an empty string
            // when the cause has a null message.
            SubError(
                reasonCode,
                if (this.cause == null) "Can't connect to MQTT" else this.cause?.message ?: ""
            )
        }
    }

    // Code 2204 is what the isConnectionLostError and isClientTimeOutError checks look for.
    return PIMSErrorFactory.create(
        2204,
        "Server Error",
        subError
    )
}
