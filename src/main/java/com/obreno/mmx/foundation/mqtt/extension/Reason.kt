/*
 * Coarse categories into which MqttException.reason sorts Paho reason codes.
 */
package com.obreno.mmx.foundation.mqtt.extension

enum class Reason {
    CONNECTION_LOST,
    CONNECT_IN_PROGRESS,
    UNKNOWN
}
