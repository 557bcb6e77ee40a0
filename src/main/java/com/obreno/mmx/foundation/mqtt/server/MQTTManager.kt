/*
 * Wraps a Paho Android MQTT client in suspending calls: connect, publish, subscribe and disconnect
 * each turn the client's IMqttActionListener callbacks into a MqttResult by resuming a cancellable
 * coroutine. Connect first checks exact-alarm permission on newer Android, then fetches a token
 * and puts it into the connect options; reconnect refreshes the token instead and counts attempts
 * in totalRetry. The class is also the client's callback, and each Paho event is forwarded into
 * the shared channel from a coroutine in scope. Two collectors started at construction close the
 * loop: a ConnectionLost read back from that channel triggers reconnect, and a network that
 * returns after a loss triggers connect.
 */
package com.obreno.mmx.foundation.mqtt.server

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import com.obreno.mmx.foundation.extensions.networkAvailableFlow
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.ITokenProvider
import com.obreno.mmx.foundation.mqtt.core.ChannelHandler
import com.obreno.mmx.foundation.mqtt.extension.isClientTimeOutError
import com.obreno.mmx.foundation.mqtt.extension.isConnectionLostError
import com.obreno.mmx.foundation.mqtt.extension.toError
import com.obreno.mmx.foundation.mqtt.extension.toMqttConnectOptions
import com.obreno.mmx.foundation.mqtt.model.BrokerMessage
import com.obreno.mmx.foundation.mqtt.model.MqttResponse
import com.obreno.mmx.foundation.mqtt.model.PublishMessage
import com.obreno.mmx.foundation.mqtt.model.Settings
import com.obreno.mmx.foundation.mqtt.model.SubscribeMessage
import com.obreno.mmx.foundation.mqtt.server.paho.MqttAndroidClient
import com.obreno.mmx.foundation.mqtt.utils.Constants
import com.obreno.mmx.foundation.networkManager.ConnectivityStatus
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage


private const val OS_VERSION_CODE = Build.VERSION_CODES.TIRAMISU

/**
 * scope hosts both init collectors and every callback forwarding job, so cancelling it stops
 * automatic reconnection and event delivery to the channel.
 */
class MQTTManager(
    private val context: Context,
    private val settings: Settings,
    internal val scope: CoroutineScope,
    val client: MqttAndroidClient,
    private val channel: ChannelHandler<MqttResponse>,
    private val tokenProvider: ITokenProvider
) : IMQTTManager, MqttCallbackExtended {

    /**
     * Attempts made by the current reconnect run. It is reset to 0 on success or when the limit of
     * 3 is reached, but kept when a token refresh failure or a non-connection-lost connect failure
     * ends the run, so the next run starts from that count.
     */
    private var totalRetry = 0

    init {
        // Registration happens before any connect, so connectionLost, messageArrived,
        // deliveryComplete and connectComplete can all reach the channel.
        client.setCallback(this)
        scope.launch {
            // Runs for the lifetime of scope, and the result of connect() is discarded. Only a
            // network that comes back after a loss reconnects: the first connect is the caller's.
            var networkLost = false
            context.networkAvailableFlow().collect { status ->
                if (status == ConnectivityStatus.Connected && networkLost && !client.isConnected) {
                    connect()
                }
                // The flag is updated after the check so that it holds the previous status when
                // the next one arrives; any status other than NotConnected clears it.
                networkLost = status == ConnectivityStatus.NotConnected
            }
        }
        scope.launch {
            // Each ConnectionLost sent by connectionLost comes back here and starts a reconnect
            // run, whose result is discarded.
            channel.valueFlow.collect { response ->
                if (response is MqttResponse.ConnectionLost) {
                    reconnect()
                }
            }
        }
    }

    /**
     * Reads the Paho client's flag and logs it; disconnect uses this to skip the broker round trip
     * when already disconnected.
     */
    override fun isConnected(): Boolean = client.isConnected.also { isConnected ->
        PIMSLogger.d("isConnected: $isConnected")
    }

    override suspend fun connect(): MqttResult {
        PIMSLogger.v("")
        // The check runs only above Tiramisu (API 33), that is on API 34 and later; if the alarm
        // service is unavailable the check is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                // Returns before any token request, so a missing permission never reaches the
                // broker.
                return MqttResult.Failure(Constants.SCHEDULE_EXACT_ALARM_NEED_TO_BE_GRANTED.wLog())
            }
        }
        // connect uses the current token from the provider, whereas reconnect asks for a refreshed
        // one.
        val tokenResult = tokenProvider.getToken(TokenType.RCZToken)
        PIMSLogger.d("tokenResult: $tokenResult")

        return when (tokenResult) {
            is TokenResponse.Failure -> MqttResult.Failure(tokenResult.error!!)
            is TokenResponse.Success -> establishConnection(tokenResult.token)
        }
    }

    override suspend fun publish(message: PublishMessage): MqttResult {
        PIMSLogger.v("message: $message")
        // The message's id is copied onto the Paho message, and QoS is set to 0 here, so
        // publishing is at most once.
        val dataPayload = MqttMessage(message.payload.toByteArray()).also {
            it.id = message.id
            it.qos = 0
        }
        PIMSLogger.d("dataPayload: $dataPayload")

        // Suspends until Paho reports the outcome: Success carries the IMqttToken, and a failure
        // maps the throwable through toError, or to unknownError when there is none.
        return suspendCancellableCoroutine { continuation ->
            client.publish(
                message.topic,
                dataPayload,
                "",
                object : IMqttActionListener {
                    override fun onSuccess(iMqttToken: IMqttToken) {
                        PIMSLogger.d("iMqttToken: $iMqttToken")
                        // The isActive check prevents resuming a continuation that was cancelled
                        // or has already been resumed.
                        if (continuation.isActive) {
                            continuation.resume(MqttResult.Success(iMqttToken))
                        }
                    }

                    override fun onFailure(iMqttToken: IMqttToken, throwable: Throwable?) {
                        PIMSLogger.w("iMqttToken: $iMqttToken, throwable: $throwable")
                        if (continuation.isActive) {
                            continuation.resume(
                                MqttResult.Failure(
                                    throwable?.toError() ?: PIMSFoundationError.unknownError
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    override suspend fun subscribe(message: SubscribeMessage): MqttResult {
        PIMSLogger.v("message: $message")
        // Uses the same bridge as publish, with the message's own QoS and no user context.
        return suspendCancellableCoroutine { continuation ->
            client.subscribe(
                message.topic,
                message.qos,
                null,
                object : IMqttActionListener {
                    override fun onSuccess(iMqttToken: IMqttToken) {
                        PIMSLogger.d("iMqttToken: $iMqttToken")
                        if (continuation.isActive) {
                            continuation.resume(MqttResult.Success(iMqttToken))
                        }
                    }

                    override fun onFailure(iMqttToken: IMqttToken, throwable: Throwable?) {
                        PIMSLogger.w("iMqttToken: $iMqttToken, throwable: $throwable")
                        if (continuation.isActive) {
                            continuation.resume(
                                MqttResult.Failure(
                                    throwable?.toError() ?: PIMSFoundationError.unknownError
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    override suspend fun disconnect(): MqttResult {
        PIMSLogger.v("disconnecting from mqtt server")
        // The channel is cancelled and client resources are released before the connection check.
        // This happens even when the client is already down and the method returns Success
        // straight away.
        channel.cancel()
        client.unregisterResources()
        return if (isConnected().not()) {
            MqttResult.Success()
        } else {
            // Only a live connection waits for Paho's disconnect callback; a failure maps to a
            // PIMSError as in publish.
            suspendCancellableCoroutine { continuation ->
                client.disconnect(
                    null,
                    object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken) {
                            PIMSLogger.d("asyncActionToken: $asyncActionToken")
                            if (continuation.isActive) {
                                continuation.resume(MqttResult.Success())
                            }
                        }

                        override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable?) {
                            PIMSLogger.w("asyncActionToken: $asyncActionToken, exception: $exception")
                            if (continuation.isActive) {
                                continuation.resume(
                                    MqttResult.Failure(
                                        exception?.toError() ?: PIMSFoundationError.unknownError
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Check if we are still connected to MQTT Server
     */
    private suspend fun checkKeepAlive(): Boolean = suspendCancellableCoroutine { continuation ->
        client.checkPing(
            null,
            object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    if (continuation.isActive) {
                        // A successful ping resumes with true.
                        continuation.resume(true)
                        PIMSLogger.d("onSuccess: $asyncActionToken")
                    }
                }

                // Only an MqttException is handled here. A client timeout launches disconnect and
                // resumes with true, and any other MqttException resumes with false.
                override fun onFailure(asyncActionToken: IMqttToken?, throwable: Throwable?) {
                    (throwable as? MqttException)?.let { error ->
                        val clientLost = error.toError().isClientTimeOutError
                        PIMSLogger.d("clientLost: $clientLost")
                        if (continuation.isActive) {
                            if (clientLost) {
                                // disconnect is launched rather than awaited because this listener
                                // is not a coroutine; the resume below does not wait for it.
                                scope.launch {
                                    disconnect()
                                }
                            }
                            continuation.resume(clientLost)
                        }
                    }
                }
            }
        )
    }

    /**
     * Paho calls these callbacks outside any coroutine, so each one launches in scope to hand its
     * event to the channel.
     */
    override fun connectionLost(cause: Throwable?) {
        PIMSLogger.d("cause: $cause")
        scope.launch {
            // A null cause or message becomes an empty string; the init collector turns this event
            // into a reconnect run.
            channel.send(MqttResponse.ConnectionLost(cause?.message.orEmpty()))
        }
    }

    override fun messageArrived(topic: String?, message: MqttMessage?) {
        PIMSLogger.d("topic: $topic, message: $message")
        scope.launch {
            // topic and message are passed on as received, nulls included.
            channel.send(MqttResponse.NewMessage(BrokerMessage(topic, message)))
        }
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        PIMSLogger.d("token: $token")
        scope.launch {
            // The keep-alive ping is awaited before DeliveryComplete is sent, and its Boolean
            // result is not used.
            checkKeepAlive()
            channel.send(MqttResponse.DeliveryComplete)
        }
    }

    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        PIMSLogger.d("reconnect: $reconnect")
        scope.launch {
            // serverURI is not forwarded; only the reconnect flag reaches listeners.
            channel.send(MqttResponse.ConnectComplete(reconnect))
        }
    }

    private suspend fun establishConnection(token: String): MqttResult {
        PIMSLogger.d("token: $token")
        // The copy carries this attempt's token without changing the settings property; the local
        // name shadows that property.
        val settings = settings.copy(token = token)

        return suspendCancellableCoroutine { continuation ->
            client.connect(
                settings.toMqttConnectOptions(),
                context,
                object : IMqttActionListener {
                    override fun onSuccess(mqttToken: IMqttToken) {
                        PIMSLogger.d("mqttToken: $mqttToken")
                        if (continuation.isActive) {
                            continuation.resume(MqttResult.Success())
                        }
                    }

                    override fun onFailure(iMqttToken: IMqttToken, throwable: Throwable?) {
                        PIMSLogger.w("iMqttToken: $iMqttToken, throwable: $throwable")

                        if (continuation.isActive) {
                            // A connection-lost failure does not fail the call. The pending
                            // connect or reconnect resumes with the result of a further reconnect
                            // run, which is launched because reconnect suspends and this listener
                            // is not a coroutine.
                            if (throwable?.toError()?.isConnectionLostError == true) {
                                scope.launch {
                                    continuation.resume(reconnect())
                                }
                            } else {
                                continuation.resume(
                                    MqttResult.Failure(
                                        throwable?.toError() ?: PIMSFoundationError.unknownError
                                    )
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Reconnect to mqtt server
     */
    internal suspend fun reconnect(): MqttResult {
        PIMSLogger.d("totalConnectionAttempts: $totalRetry")

        // Worked case: in a failing run the nested reconnect calls take the count 0→1, 1→2 and
        // 2→3, and the fourth call sees 3, resets it and fails, so at most three connection
        // attempts are made per run.
        return if (totalRetry >= 3) {
            totalRetry = 0
            // Code 2377 and this message equal Constants.ErrorCode.BROKER_CONNEXION_FAILED and its
            // matching ErrorMessage.
            MqttResult.Failure(
                error = PIMSErrorFactory.create(
                    2377,
                    "Broker connexion failed"
                )
            )
        } else {
            totalRetry++
            val tokenResult = tokenProvider.refreshToken(TokenType.RCZToken)
            PIMSLogger.d("tokenResult: $tokenResult")

            when (tokenResult) {
                is TokenResponse.Failure -> MqttResult.Failure(tokenResult.error!!)

                is TokenResponse.Success -> {
                    val connectionResult = establishConnection(tokenResult.token)
                    PIMSLogger.d("connectionResult: $connectionResult")
                    when (connectionResult) {
                        is MqttResult.Success -> {
                            totalRetry = 0
                            connectionResult
                        }

                        is MqttResult.Failure -> {
                            // Only a connection-lost error retries; any other error is returned
                            // wrapped in a new Failure.
                            if (connectionResult.error.isConnectionLostError) {
                                reconnect()
                            } else {
                                MqttResult.Failure(connectionResult.error)
                            }
                        }
                    }
                }
            }
        }
    }
}
