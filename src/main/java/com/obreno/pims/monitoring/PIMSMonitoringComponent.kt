/*
 * Forwards app notifications into an MQTT-backed monitoring pipeline. initialize registers for
 * SendMonitoringMessage.Send notifications. Each one launches a coroutine on an IO scope that
 * passes its payload to MessageInteractor, which is built lazily from the "monitoring" store, the
 * MQTT manager, MessageHelper and the session manager. The MQTT manager gets tokens through
 * tokenProvider and delivers responses into the shared channel. release unregisters the listener
 * and cancels the scope's job.
 */
package com.obreno.pims.monitoring

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.ITokenProvider
import com.obreno.mmx.foundation.mqtt.MqttFactory
import com.obreno.mmx.foundation.mqtt.core.ChannelHandler
import com.obreno.mmx.foundation.mqtt.model.MqttResponse
import com.obreno.mmx.foundation.mqtt.model.Settings
import com.obreno.mmx.foundation.mqtt.server.IMQTTManager
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.pims.monitoring.data.massive.DatabaseProvider
import com.obreno.pims.monitoring.data.massive.MonitoringMessageDatabase
import com.obreno.pims.monitoring.interactor.MessageInteractor
import com.obreno.pims.monitoring.utils.MessageHelper
import com.obreno.pims.monitoring.utils.asBrokerPort
import com.obreno.pims.monitoring.utils.asBrokerUrl
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PIMSMonitoringComponent(
        private val context: Context) : GenericCoreComponent(context) {

    override var version: String = "1.0.0"
    override var name: String = "PIMSMonitoring"
    override var serviceName: String = "monitoring"

    /**
     * Turns the session manager's callback-based token calls into suspend functions. Each callback
     * resumes the coroutine once, copying a Success token or a Failure error into a new
     * TokenResponse. If the callback never fires, the caller stays suspended.
     */
    val tokenProvider = object : ITokenProvider {

        override suspend fun getToken(tokenType: TokenType): TokenResponse {
            return suspendCoroutine { continuation ->
                PIMSLogger.v("type: $tokenType")
                userSessionManager.getToken(tokenType) { result ->
                    PIMSLogger.d("result: $result")
                    when (result) {
                        is com.obreno.mmx.foundation.userSession.model.TokenResponse.Success
                        -> continuation.resume(TokenResponse.Success(result.token))
                        is com.obreno.mmx.foundation.userSession.model.TokenResponse.Failure
                        -> continuation.resume(TokenResponse.Failure(result.error))
                    }
                }
            }
        }

        // Uses the same callback-to-suspend pattern as getToken, but goes through the session
        // manager's refresh call.
        override suspend fun refreshToken(tokenType: TokenType): TokenResponse {
            return suspendCoroutine { continuation ->
                PIMSLogger.v("type: $tokenType")
                userSessionManager.refreshToken(tokenType) { result ->
                    PIMSLogger.d("result: $result")
                    when (result) {
                        is com.obreno.mmx.foundation.userSession.model.TokenResponse.Success
                        -> continuation.resume(TokenResponse.Success(result.token))
                        is com.obreno.mmx.foundation.userSession.model.TokenResponse.Failure
                        -> continuation.resume(TokenResponse.Failure(result.error))
                    }
                }
            }
        }
    }

    /**
     * A SupervisorJob keeps one failed message coroutine from cancelling the others. Cancelling it
     * in release stops every coroutine launched on scope.
     */
    private val job = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Runs on the same scope as the message work. It is handed to MqttFactory, which uses it to
     * deliver broker responses.
     */
    val channel = ChannelHandler<MqttResponse>(coroutineScope = scope)

    /**
     * The session environment is read only once, on first access through the interactor. A later
     * change of environment does not rebuild the broker settings.
     */
    private val mqtt: IMQTTManager by lazy {
        // The broker extensions also handle a missing environment
        val environment = userSessionManager.getUserSession()?.environment
        MqttFactory.create(context, Settings(environment.asBrokerUrl(),
                environment.asBrokerPort()), tokenProvider, channel)
    }

    /**
     * Opens the "monitoring" massive store on first use, so nothing touches the database until the
     * first message arrives.
     */
    private val dbProvider: DatabaseProvider by lazy {
        DatabaseProvider(dataManager.initializeMassiveStore(
                MonitoringMessageDatabase::class.java, "monitoring"))
    }
    private val messageHelper: MessageHelper by lazy {
        MessageHelper(dataManager)
    }
    private val interactor: MessageInteractor by lazy {
        MessageInteractor(dbProvider, mqtt, messageHelper, userSessionManager)
    }


    /**
     * The base initialization runs before the listener is registered, so the managers that
     * onMessageReceived uses are set up first.
     */
    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        super.initialize(context, parameters, callback)
        subscribeToSendMessageNotification()
    }

    private fun subscribeToSendMessageNotification() {
        PIMSLogger.v("")
        communicationManager.addNotificationToListen(
                notifications = listOf(PIMSNotification.SendMonitoringMessage.Send()),
                action = this::onMessageReceived)
    }

    /**
     * The lock only covers dispatching. The interactor work runs in launched coroutines, so two
     * messages can still be processed at the same time.
     */
    @Synchronized
    private fun onMessageReceived(notification: PIMSNotification) {
        PIMSLogger.d("notification: $notification")
        when (notification) {
            is PIMSNotification.SendMonitoringMessage.Send -> {
                scope.launch {
                    // A null payload becomes an empty string instead of being dropped.
                    interactor.execute(notification.value
                            ?: "", scope)
                }
            }
            else -> PIMSLogger.w("$notification not supported")
        }
    }

    override fun release() {
        // The listener is removed before the job is cancelled, so no new coroutines are launched
        // into a cancelled scope.
        communicationManager.removeNotification(listOf(PIMSNotification.SendMonitoringMessage.Send()))
        job.cancel()
    }
}
