/*
 * Channel message for a vehicle; its type property overrides the base one, passing the same value
 * up.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

data class MqttRemoteResponse(
    override val type: MqttChannelType,
    val vin: String? = null,
    val timestamp: Long,
    val pushNotification: MqttNotification? = null,
    var event : MqttChannelEvents? = null
):ChannelMessage(type)
