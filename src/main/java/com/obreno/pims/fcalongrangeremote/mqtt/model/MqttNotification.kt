/*
 * Holds one push notification record; read and notification may be updated after creation.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

data class MqttNotification(
    var id: String,
    var correlationId: String?,
    var eventName: String?,
    val timestamp: Long,
    val vin: String?,
    var read: Boolean,
    var notification: Notification?
)
