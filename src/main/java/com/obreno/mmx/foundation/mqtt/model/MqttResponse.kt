/*
 * Closed set of MQTT client events, so a when over MqttResponse can cover all four cases.
 */
package com.obreno.mmx.foundation.mqtt.model

sealed class MqttResponse{

    data class ConnectionLost(val cause: String): MqttResponse()
    data class NewMessage(val message: BrokerMessage): MqttResponse()
    data class ConnectComplete(val isReconnect: Boolean): MqttResponse()
    object DeliveryComplete: MqttResponse()
}
