/*
 * Connects only when the manager reports it is not connected. The callback gets the connect
 * result, or a fresh Success if already connected.
 */
package com.obreno.mmx.foundation.mqtt.extension

import com.obreno.mmx.foundation.mqtt.server.IMQTTManager
import com.obreno.mmx.foundation.mqtt.server.MqttResult

suspend fun IMQTTManager.connectIfNeeded(callback: (result: MqttResult) -> Unit) {
    if (this.isConnected().not()) {
        val result = this.connect()
        callback(result)
    } else callback(MqttResult.Success())
}
