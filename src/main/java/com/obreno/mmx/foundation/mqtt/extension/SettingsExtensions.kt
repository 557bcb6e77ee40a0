/*
 * Builds Paho connect options from the settings, with automatic reconnect off and the token as
 * password. As a side effect, it writes a newly generated client ID back into the settings.
 */
package com.obreno.mmx.foundation.mqtt.extension

import com.obreno.mmx.foundation.mqtt.model.Settings
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

fun Settings.toMqttConnectOptions(): MqttConnectOptions {
    val options = MqttConnectOptions()
    options.userName = this.username
    options.isAutomaticReconnect = false
    // Paho reads this in seconds, so 2 * 60 gives a 120-second keep-alive.
    options.keepAliveInterval = 2 * 60
    this.clientId = MqttAsyncClient.generateClientId()
    options.password = this.token.toCharArray()
    options.isCleanSession = this.cleanSession

    return options
}
