/*
 * Holds MQTT configuration values for broker addresses, ports, username, client id, default QoS
 * and retry count, plus error codes and messages. ErrorCode and ErrorMessage pair by name. The
 * exact-alarm PIMSError is built from that pair once, on first use of the object, and
 * MQTTManager.connect returns it when exact alarms cannot be scheduled.
 */
package com.obreno.mmx.foundation.mqtt.utils

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

internal object Constants {
    const val MQTT_DEFAULT_QOS_VALUE = 0
    const val PRE_PROD_MQTT_SERVER_URL = "ssl://broker-preprod.example:8885"
    const val PROD_MQTT_SERVER_URL = "ssl://broker.example:8885"
    const val PROD_MQTT_SERVER_PORT = 8885
    const val PRE_PROD_MQTT_SERVER_PORT = 8885
    const val MQTT_USERNAME = "IMA_OAUTH_ACCESS_TOKEN"
    const val MQTT_DEFAULT_CLIENT_ID = ""
    const val MAX_RETRY_MQTT_CONNECTION = 3

    /**
     * Errors
     */
    object ErrorCode {
        const val SCHEDULE_EXACT_ALARM_NEED_TO_BE_GRANTED = 2340
        const val BROKER_CONNEXION_FAILED = 2377
    }

    object ErrorMessage {
        const val SCHEDULE_EXACT_ALARM_NEED_TO_BE_GRANTED = "SCHEDULE_EXACT_ALARM need to be granted"
        const val BROKER_CONNEXION_FAILED = "Broker connexion failed"
    }

    val SCHEDULE_EXACT_ALARM_NEED_TO_BE_GRANTED: PIMSError = PIMSErrorFactory.create(ErrorCode.SCHEDULE_EXACT_ALARM_NEED_TO_BE_GRANTED, ErrorMessage.SCHEDULE_EXACT_ALARM_NEED_TO_BE_GRANTED)

    const val TAG = "MQTTComponent"
}
