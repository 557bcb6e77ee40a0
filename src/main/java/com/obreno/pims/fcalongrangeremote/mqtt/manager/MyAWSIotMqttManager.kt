/*
 * Connects to AWS IoT MQTT with supplied credentials, subscribes to a per-user notifications topic
 * and events topic, and turns each received message into an MqttRemoteResponse sent through
 * channelHandler. Payloads are decoded as UTF-8, parsed with Gson and sent from coroutines
 * launched on a private scope. The three public flags record the latest connect and subscribe
 * outcomes. disconnectMqttManager unsubscribes both topics, clears the flags and disconnects.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.manager

import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.google.gson.Gson
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.fcalongrangeremote.mqtt.ChannelHandler
import com.obreno.pims.fcalongrangeremote.mqtt.extensions.connectToMqtt
import com.obreno.pims.fcalongrangeremote.mqtt.extensions.subscribeToTopic
import com.obreno.pims.fcalongrangeremote.mqtt.extensions.unsubscribeFromTopic
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttChannelType
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttEvent
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttNotification
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttRemoteResponse
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * MyAWSIotMqttManager has its own channelHandler.
 * Received MQTT notifications and events are forwarded through this channelHandler.
 */
class MyAWSIotMqttManager(
        deviceId: String,
        endpoint: String,
        val dispatcher: CoroutineDispatcher = Dispatchers.Main,
        val channelHandler: ChannelHandler<MqttRemoteResponse>
) : AWSIotMqttManager(deviceId, endpoint), IAWSMQTTRequestManager {

    /**
     * Sends and the events subscription run here on Main.immediate. The SupervisorJob means a
     * failing child does not cancel its siblings or the scope, and onDisconnect cancels only the
     * children.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    // 1st level connection ( Pre-requisite to the Whole connection)
    override var isConnected: Boolean = false
        private set
    /**
     * Set only from the subscribe result and cleared by disconnectMqttManager.
     */
    override var isNotificationsTopicSubscribed: Boolean = false
        private set
    override var isEventsTopicSubscribed: Boolean = false
        private set

    private var _sendEvent: MutableStateFlow<MqttRemoteResponse>? = null

    private val sendEvent: StateFlow<MqttRemoteResponse>?
        get() = _sendEvent?.asStateFlow()

    override suspend fun connect(credentialsProvider: AWSCredentialsProvider): MqttResult<Unit> {
        // The result decides isConnected. On failure, pending sends are cancelled and the manager
        // disconnects before the error is returned.
        val result = connectToMqtt(credentialsProvider)
        when (result) {
            is MqttResult.Success -> isConnected = true
            is MqttResult.Failure -> {
                isConnected = false
                // Cancelling the scope's children stops every pending send; the scope stays
                // usable for sends after a later connect.
                onDisconnect()
                // The error is rewrapped because the returned result has type Unit.
                return MqttResult.Failure(result.error)
            }
        }

        return MqttResult.Success(Unit)
    }

    override suspend fun subscribeNotificationsChannels(vin: String, userId: String): MqttResult<Unit> {
        val stringTopicNotifications = topicNotifications(userId)
        // The lambda runs once for each incoming message, while the result reports only whether
        // the subscription itself succeeded.
        val subscribeResult = subscribeToTopic(stringTopicNotifications) topicSubscribe@{ topic, data ->
            val s = String(data, Charsets.UTF_8)
            PIMSLogger.d("Mqtt Message $s on topicName $topic")
            // vin and timestamp are taken from the parsed notification, and the whole notification
            // travels as the payload.
            postMqttNotification(s, MqttChannelType.NOTIFICATIONS)
        }
        return when (subscribeResult) {
            is MqttResult.Success -> {
                isNotificationsTopicSubscribed = true
                MqttResult.Success(Unit)
            }
            is MqttResult.Failure -> {
                isNotificationsTopicSubscribed = false
                MqttResult.Failure(subscribeResult.error)
            }
        }
    }

    override fun subscribeEventsChannels(vin: String, userId: String) {
        val stringTopicEvents = topicEvents(userId)
        // The Deferred is discarded, so this returns before subscribing finishes and
        // isEventsTopicSubscribed changes later.
        coroutineScope.async {
            val subscribeResult = subscribeToTopic(stringTopicEvents) topicSubscribe@{ topic, data ->
                val s = String(data, Charsets.UTF_8)
                PIMSLogger.d("Mqtt Message $s on topicName $topic")
                // The fourth topic segment names the event type
                val topicSplit = topic.split("/")
                when (topicSplit[3].lowercase()) {
                    MqttChannelType.PHEVINFO.name.lowercase() -> {
                        postMqttEvent(s, MqttChannelType.PHEVINFO)
                    }
                    MqttChannelType.LOCATION.name.lowercase() -> {
                        postMqttEvent(s, MqttChannelType.LOCATION)
                    }
                    else -> PIMSLogger.e("Not Specif handling for this mqtt message type ${topicSplit[3].lowercase()}")
                }
            }

            when (subscribeResult) {
                is MqttResult.Success -> {
                    isEventsTopicSubscribed = true
                }
                is MqttResult.Failure -> {
                    isEventsTopicSubscribed = false
                }
            }
        }
    }

    /**
     * Sends a vehicle info response for the given vin through the channelHandler.
     */
    private fun postMqttMessage(vin: String) {
        // Carries vin, a fixed timestamp of 10 and no payload.
        val vehicleInfo = MqttRemoteResponse(MqttChannelType.VEHICLEINFO, vin, 10, null)
        coroutineScope.launch {
            channelHandler.send(vehicleInfo)
        }
    }

    private fun postMqttNotification(
            data: String,
            type: MqttChannelType
    ) {
        val notification = Gson().fromJson(data, MqttNotification::class.java)
        coroutineScope.launch {
            val mqttResult = MqttRemoteResponse(type, notification.vin, notification.timestamp, notification)
            channelHandler.send(mqttResult)
        }
    }

    private fun postMqttEvent(data: String, type: MqttChannelType) {
        // Unlike notifications, only the type and timestamp are forwarded. vin and payload stay
        // null.
        val event = Gson().fromJson(data, MqttEvent::class.java)
        coroutineScope.launch {
            val mqttResult = MqttRemoteResponse(type, null, event.timestamp, null)
            channelHandler.send(mqttResult)
        }
    }

    private suspend fun onDisconnect() {
        // Pending sends are cancelled before the connection is dropped, so none run against a
        // closed manager.
        coroutineScope.coroutineContext.cancelChildren()
        disconnect()
    }

    override suspend fun disconnectMqttManager(userId: String) {
        val stringTopicEvents = topicEvents(userId)
        // Events are unsubscribed first, then notifications, and both flags are cleared whatever
        // the unsubscribe results are.
        unsubscribeFromTopic(stringTopicEvents)

        val stringTopicNotifications = topicNotifications(userId)
        unsubscribeFromTopic(stringTopicNotifications)
        isEventsTopicSubscribed = false
        isNotificationsTopicSubscribed = false

        // If disconnect throws, the exception is only logged and isConnected stays true.
        try {
            disconnect()
            isConnected = false
        } catch (e: Exception) {
            PIMSLogger.w(e, "Failed to disconnect from MQTT")
        }
    }

    /**
     * The "+" wildcard matches any one vehicle segment, so user u1 gives
     * "channels/u1/+/notifications/updates".
     */
    private fun topicNotifications(userId: String) = "channels/$userId/+/notifications/updates"

    @Suppress("SameParameterValue")
    private fun topicEvents(userId: String, vehicle: String = "+"): String {
        return "channels/$userId/$vehicle/+/updates/ts"
    }
}
