/*
 * Converts MQTT exceptions and other throwables into PIMSError values that share code 2204 and
 * "Server Error", carrying the detail in a SubError.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.extensions

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError
import org.eclipse.paho.client.mqttv3.MqttException

internal fun MqttException.mqttToError(): PIMSError {
    // 32109 and 32104 get fixed messages; other codes keep their number with the cause's message,
    // or default text without a cause.
    val subError = when (this.reasonCode) {
        32109 -> SubError(32109, "Connection is lost")
        32104 -> SubError(32104, "not Connected")
        else -> SubError(
            this.reasonCode.toInt(),
            when (this.cause) {
                null -> "Can't connect to MQTT"
                else -> this.cause?.message ?: ""
            }
        )
    }
    return PIMSErrorFactory.create(2204, "Server Error", subError)
}

/**
 * Only the cause's message is used, not this throwable's own.
 */
internal fun Throwable.throwableToError(): PIMSError =
    PIMSErrorFactory.create(
        2204,
        "Server Error",
        SubError(
            status = 2000,
            body = when (this.cause) {
                null -> "Can't connect to MQTT"
                else -> this.cause?.message ?: ""
            }
        ),
    )
