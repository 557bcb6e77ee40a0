/*
 * Pairs a topic name with a Paho MqttMessage; either may be null.
 */
package com.obreno.mmx.foundation.mqtt.model

import org.eclipse.paho.client.mqttv3.MqttMessage

data class BrokerMessage(val topic: String?, val content: MqttMessage?)
