/*
 * Recognizes the errors built by MqttException.toError. They are code 2204 with a sub-error status
 * equal to Paho's connection-lost or client-timeout reason code.
 */
package com.obreno.mmx.foundation.mqtt.extension

import com.obreno.mmx.foundation.monitoring.PIMSError
import org.eclipse.paho.client.mqttv3.MqttException

val PIMSError.isConnectionLostError: Boolean
    get() = this.code == 2204 &&
            this.subError?.status == MqttException.REASON_CODE_CONNECTION_LOST.toInt()

val PIMSError.isClientTimeOutError: Boolean
    get() = this.code == 2204 &&
            this.subError?.status == MqttException.REASON_CODE_CLIENT_TIMEOUT.toInt()
