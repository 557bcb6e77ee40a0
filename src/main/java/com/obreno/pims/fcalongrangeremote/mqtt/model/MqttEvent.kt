/*
 * Wraps a single event timestamp; equality compares only that value.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

data class MqttEvent(val timestamp: Long){
}
