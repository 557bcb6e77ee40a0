package com.obreno.mmx.foundation.mqtt.server.paho

import android.content.Context
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClientPersistence
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.MqttToken
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * MQTT client of the foundation, on top of Paho's asynchronous client.
 *
 * Every operation answers through its [IMqttActionListener]: an operation Paho refuses at once
 * (for example publishing while disconnected) reaches the listener's onFailure with the
 * MqttException instead of being thrown. Broker events go to the callback set with [setCallback]
 * until [unregisterResources] detaches it. Without a file persistence, in-flight messages are
 * kept in memory.
 */
class MqttAndroidClient(
    private val context: Context,
    val serverURI: String,
    val clientId: String,
    persistence: MqttClientPersistence?
) {

    constructor(context: Context, serverURI: String, clientId: String) : this(context, serverURI, clientId, null)

    private val client = MqttAsyncClient(serverURI, clientId, persistence ?: MemoryPersistence())

    @Volatile
    private var callback: MqttCallback? = null

    init {
        // Events are forwarded only while a callback is registered.
        client.setCallback(object : MqttCallbackExtended {
            override fun connectionLost(cause: Throwable?) {
                callback?.connectionLost(cause)
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                callback?.messageArrived(topic, message)
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                callback?.deliveryComplete(token)
            }

            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                (callback as? MqttCallbackExtended)?.connectComplete(reconnect, serverURI)
            }
        })
    }

    val isConnected: Boolean
        get() = client.isConnected

    fun setCallback(callback: MqttCallback?) {
        this.callback = callback
    }

    fun connect(options: MqttConnectOptions, userContext: Any?, listener: IMqttActionListener): IMqttToken =
        call(userContext, listener) { client.connect(options, userContext, listener) }

    fun publish(topic: String, message: MqttMessage, userContext: Any?, listener: IMqttActionListener): IMqttToken =
        call(userContext, listener) { client.publish(topic, message, userContext, listener) }

    fun subscribe(topics: Array<String>, qos: IntArray, userContext: Any?, listener: IMqttActionListener): IMqttToken =
        call(userContext, listener) { client.subscribe(topics, qos, userContext, listener) }

    fun disconnect(userContext: Any?, listener: IMqttActionListener): IMqttToken =
        call(userContext, listener) { client.disconnect(userContext, listener) }

    /**
     * Sends a PINGREQ now; the listener learns whether the broker still answers.
     */
    fun checkPing(userContext: Any?, listener: IMqttActionListener): IMqttToken =
        call(userContext, listener) {
            client.checkPing(userContext, listener) ?: completedToken(userContext).also { listener.onSuccess(it) }
        }

    /**
     * Stops forwarding broker events; the connection itself is left as it is.
     */
    fun unregisterResources() {
        PIMSLogger.v("unregistering callback of $serverURI")
        callback = null
    }

    private fun call(userContext: Any?, listener: IMqttActionListener, action: () -> IMqttToken): IMqttToken =
        try {
            action()
        } catch (e: MqttException) {
            PIMSLogger.w("$serverURI: $e")
            completedToken(userContext).also { listener.onFailure(it, e) }
        }

    private fun completedToken(userContext: Any?): IMqttToken =
        MqttToken(client.clientId).apply { this.userContext = userContext }
}
