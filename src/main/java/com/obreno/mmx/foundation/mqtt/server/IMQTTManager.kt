/*
 * Declares the MQTT client contract: a connection check plus suspending connect, disconnect,
 * publish and subscribe calls that report MqttResult.
 */
package com.obreno.mmx.foundation.mqtt.server

import com.obreno.mmx.foundation.mqtt.model.PublishMessage
import com.obreno.mmx.foundation.mqtt.model.SubscribeMessage

interface IMQTTManager {
    fun isConnected(): Boolean
    suspend fun connect(): MqttResult
    suspend fun disconnect(): MqttResult
    suspend fun publish(message: PublishMessage): MqttResult
    suspend fun subscribe(message: SubscribeMessage): MqttResult

}
