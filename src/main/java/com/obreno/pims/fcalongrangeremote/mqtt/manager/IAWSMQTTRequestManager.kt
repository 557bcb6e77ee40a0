/*
 * Interface for an MQTT client that connects with AWS credentials, subscribes to notification and
 * event channels per VIN and user, and exposes connection and subscription flags.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.manager

import com.amazonaws.auth.AWSCredentialsProvider
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttResult

interface IAWSMQTTRequestManager {
    suspend fun connect(credentialsProvider: AWSCredentialsProvider): MqttResult<Unit>
    suspend fun subscribeNotificationsChannels(vin: String, userId: String): MqttResult<Unit>
    /**
     * Unlike the notifications call, this neither suspends nor returns an MqttResult.
     */
    fun subscribeEventsChannels(vin: String, userId: String)

    suspend fun disconnectMqttManager(userId: String)
    val isEventsTopicSubscribed: Boolean
    val isNotificationsTopicSubscribed: Boolean
    val isConnected: Boolean
}
