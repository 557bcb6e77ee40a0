/*
 * Tracks a single in-flight remote vehicle command over MQTT: it fetches an RCZ token, publishes
 * the request on a per-client topic, then follows the broker's management, response and real-time
 * state messages until the command succeeds, fails or expires. A collector started at construction
 * consumes the broker channel, while checkResponse and checkRTLiteUpdate take incoming messages
 * and share mutable state with the sending side: currentRequest, executor, the timers, wakeUp and
 * startPolling. Requests are registered in component.remoteRequestList by correlation id so
 * replies can be matched to them. A 180-second timer guards each command and is cancelled when a
 * reply for the request arrives, when management reports code 0, and on several failure paths.
 * successCommand and failedCommand close a command: they drop its polling subscription, notify
 * subscribers on the signal channel and pass the request to sendMonitoringLog, whose coroutine
 * removes it from the list and clears the per-command state.
 */
package com.obreno.pims.longrangeremote.commands.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.ITokenProvider
import com.obreno.mmx.foundation.mqtt.MqttFactory
import com.obreno.mmx.foundation.mqtt.core.ChannelHandler
import com.obreno.mmx.foundation.mqtt.model.BrokerMessage
import com.obreno.mmx.foundation.mqtt.model.MqttResponse
import com.obreno.mmx.foundation.mqtt.model.PublishMessage
import com.obreno.mmx.foundation.mqtt.model.SubscribeMessage
import com.obreno.mmx.foundation.mqtt.server.IMQTTManager
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.pims.longrangeremote.LongRangeRemoteComponent
import com.obreno.pims.longrangeremote.enums.NotificationType
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.model.Vehicle
import com.obreno.pims.longrangeremote.mph.models.VehicleInformation
import com.obreno.pims.longrangeremote.mph.VehicleResult
import com.obreno.pims.longrangeremote.mqtt.enum_.RemoteRequestState
import com.obreno.pims.longrangeremote.mqtt.enum_.ReturnCode
import com.obreno.pims.longrangeremote.mqtt.extensions.hasError
import com.obreno.pims.longrangeremote.mqtt.extensions.isChargeFinished
import com.obreno.pims.longrangeremote.mqtt.extensions.isChargeInterrupted
import com.obreno.pims.longrangeremote.mqtt.extensions.shouldInterruptCharging
import com.obreno.pims.longrangeremote.mqtt.extensions.shouldInterruptPrecondition
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.ChargeRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningAction
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.response.CorrelationId
import com.obreno.pims.longrangeremote.mqtt.response.ProcessManagementResponse
import com.obreno.pims.longrangeremote.mqtt.response.RCZVehicleInfo
import com.obreno.pims.longrangeremote.mqtt.response.VehicleStateRemoteResponse
import com.obreno.pims.longrangeremote.mqtt.response.VehicleStateResponseData
import com.obreno.pims.longrangeremote.provider.ILoggingProvider
import com.obreno.pims.longrangeremote.provider.IUserSessionProvider
import com.obreno.pims.longrangeremote.util.Constants
import com.obreno.pims.longrangeremote.util.DateUtils
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.ReturnType
import com.obreno.pims.longrangeremote.util.extensions.asMap
import com.obreno.pims.longrangeremote.util.extensions.asSettings
import com.obreno.pims.longrangeremote.util.extensions.isAuthorizationError
import com.obreno.pims.longrangeremote.util.extensions.getError
import com.obreno.pims.longrangeremote.util.extensions.parseError
import com.obreno.pims.longrangeremote.util.extensions.retrieveRequest
import com.obreno.pims.longrangeremote.util.extensions.toNotificationTopic
import com.obreno.pims.longrangeremote.util.extensions.toSubscribeTopic
import com.obreno.pims.longrangeremote.util.extensions.transform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Every instance launches its own collector on the given channel in init, so each new instance
 * adds another collector of channel.valueFlow.
 */
open class BaseRemoteCommand(
    private val context: Context,
    private val channel: ChannelHandler<MqttResponse>,
    private val scope: CoroutineScope,
    val component: LongRangeRemoteComponent,
    private val loggingProvider: ILoggingProvider,
    private val userSessionProvider: IUserSessionProvider,
    private val tokenProvider: ITokenProvider
) {

    /**
     * Built on first use, so the environment settings and token provider are read at the first
     * connect, publish or subscribe, not at construction; the lazy delegate keeps that manager for
     * the life of this instance.
     */
    private val brokerManager: IMQTTManager by lazy {
        MqttFactory.create(
            context = context,
            settings = userSessionProvider.environment.asSettings(),
            tokenProvider = tokenProvider,
            channel = channel
        )
    }

    /**
     * Replaced by a fresh SupervisorJob each time startRemoteTimer runs.
     */
    private var job = SupervisorJob()
    /**
     * The 180-second expiry for the command in flight, started before a first publish and after a
     * successful retry publish.
     */
    internal var remoteCommandTimer: Job? = null
    /**
     * The pending 60-second interruption check created by checkRTLiteUpdate when only the
     * interruption reason changes.
     */
    internal var chargeInterruptedTimer: Job? = null
    /**
     * Set when a token is obtained and again after a successful publish, cleared when a publish
     * fails and by sendMonitoringLog's coroutine; command replies, retries and state updates all
     * read it.
     */
    private var currentRequest: BaseRemoteRequest? = null
    /**
     * Set only after a successful publish; failure paths report its commandId, so a failure raised
     * while it is null reports an empty id.
     */
    internal var executor: IBaseCommandExecutor? = null
    /**
     * Sent with the monitoring log: reset to 0 by sendRequest and retrySendCommand, set to 1 when
     * management code 901 (awakening the vehicle) arrives.
     */
    private var wakeUp: Int = 0
    /**
     * Last real-time state seen; each new update is compared with it, and the first update only
     * seeds it.
     */
    internal var oldVehicleState: RCZVehicleInfo? = null
    /**
     * Epoch milliseconds when polling began for the current command, null before that; passed to
     * the logging provider and cleared with the other per-command state.
     */
    private var startPolling: Long? = null
    /**
     * Read from the session at each use, so a customer who signed in after PIMS started is known.
     */
    val customerId: String? get() = component.userSessionManager.getUserSession()?.customerId
    val currentVin: String get() = component.currentUserVin.orEmpty()
    val lastVehicleStatus: Status? get() = component.getLastVehicleStatus()
    /**
     * A null answer from the component counts as foreground.
     */
    val isApplicationOnBackground: Boolean get() = component.isApplicationOnBackground() ?: false
    /**
     * Allows one token-refresh retry per sendRequest call: cleared on the first authorization
     * error and set again only by the next sendRequest.
     */
    private var canRetryCommand = true
    /**
     * Serialises checkRTLiteUpdate so two updates cannot both be compared against the same
     * oldVehicleState.
     */
    private val mutex: Mutex = Mutex()

    init {
        scope.launch(Dispatchers.IO) {
            // Runs on IO for as long as scope lives; the completion handler gets a non-null cause
            // only when the collection is cancelled or fails, and only then calls
            // ChannelCompletionLogger.
            channel.valueFlow.collect(MqttResponseCollector(this@BaseRemoteCommand))
        }.invokeOnCompletion { cause -> cause?.let(ChannelCompletionLogger) }
    }

    /**
     * Resets the retry flag and wake-up marker, connects only when the broker is not already
     * connected, then gets a token and publishes. A connection failure is returned as is, with no
     * token request and no timer started. The executor's commandId becomes the transaction id, and
     * a missing id becomes an empty string.
     */
    suspend fun sendRequest(request: BaseRemoteRequest?, executor: IBaseCommandExecutor): MqttResult {
        PIMSLogger.v("request: $request, executor: $executor")
        canRetryCommand = true
        wakeUp = 0
        return if (brokerManager.isConnected()) {
            getToken(executor.commandId.orEmpty(), request, executor)
        } else {
            when (val connect = brokerManager.connect()) {
                is MqttResult.Success -> {
                    getToken(executor.commandId.orEmpty(), request, executor)
                }

                is MqttResult.Failure -> {
                    MqttResult.Failure(connect.error)
                }
            }
        }
    }

    /**
     * Reads only the correlation id from the raw JSON, checks that a registered request exists,
     * then sends management messages to handleManagementProcess and every other type to
     * handleCommandResponse. Blank or unparsable content is thrown to the caller as a PIMSError,
     * unlike the handlers below, which report their own errors.
     */
    suspend fun checkResponse(responseType: ReturnType?, response: MqttResponse.NewMessage) {
        val brokerMessage = response.message
        // A null message or content turns into the text "null", which is not blank; Gson reads
        // that as JSON null, so it ends in the 2203 parsing error instead.
        if (brokerMessage?.content.toString().isBlank()) {
            throw PIMSErrorFactory.create(
                code = 2203,
                message = "Invalid mqtt server message"
            )
        } else {
            val id = try {
                Gson().fromJson(brokerMessage?.content.toString(), CorrelationId::class.java)
                    ?: throw PIMSErrorFactory.create(
                        code = 2203,
                        message = "Parsing error"
                    )
            } catch (e: JsonSyntaxException) {
                PIMSLogger.e(e.toString())
                throw ErrorFactory.PARSING_ERROR
            }
            // A reply whose correlation id is unknown, for example one for a request already
            // removed by sendMonitoringLog, is only logged.
            val request = component.remoteRequestList.retrieveRequest(id.correlationId.orEmpty())
            if (request != null) {
                if (responseType == ReturnType.MANAGEMENT) {
                    handleManagementProcess(response.message, request)
                } else {
                    handleCommandResponse(response, responseType)
                }
            } else {
                PIMSLogger.w("request not found for correlationId: ${id.correlationId}")
            }
        }
    }

    /**
     * Drops the command's polling subscription, stores the new status when one is given, sends
     * code 200 with the current vehicle map to signal subscribers, and logs the request whose
     * commandId matches; with no match the log gets a null request.
     */
    fun successCommand(commandId: String?, status: Status? = null) {
        unsubscribe(commandId.orEmpty())
        updateLastVehicle(status)
        component.subscriptionManager.notifyResult(
            Constants.API.SIGNAL, mapOf(
                "code" to 200,
                "vehicle" to component.lastVehicle.asMap()
            )
        )
        val currentRequest =
            component.remoteRequestList.values.firstOrNull { it.commandId == commandId }
        sendMonitoringLog(currentRequest)
    }

    /**
     * Polling is cancelled through the executor unless the error has sub-status 502; a null error
     * also cancels it, because its status reads as null. Only a non-null error reaches subscribers
     * and the monitoring log.
     */
    fun failedCommand(commandId: String?, error: PIMSError?) {
        unsubscribe(commandId.orEmpty())
        if (error?.subError?.status != 502) {
            executor?.cancelPollingTimer()
        }
        if (error != null) {
            component.subscriptionManager.notifyError(Constants.API.SIGNAL, error)
            val currentRequest =
                component.remoteRequestList.values.firstOrNull { it.commandId == commandId }
            sendMonitoringLog(currentRequest, error)
        }
    }

    /**
     * The request that is logged and removed comes from the argument, while the reset below
     * depends on the currentRequest captured here before launching, since a new sendRequest may
     * replace it before the coroutine runs.
     */
    fun sendMonitoringLog(request: BaseRemoteRequest?, error: PIMSError? = null) {
        val commandRequest = currentRequest
        scope.launch {
            loggingProvider.sendLog(request, wakeUp, error, startPolling)
            // After this removal, later replies carrying that correlation id are ignored by
            // checkResponse.
            component.remoteRequestList.remove(request?.correlationId)
            // This reset runs inside the launched coroutine after the log has been sent, not when
            // sendMonitoringLog returns. A 502 failure, or a newer command, leaves this state
            // untouched.
            if (error?.subError?.status != 502 && currentRequest === commandRequest) {
                currentRequest = null
                executor = null
                startPolling = null
            }
        }
    }

    /**
     * Null when the component has no vehicle provider.
     */
    suspend fun getVehicle(): VehicleResult<VehicleInformation>? {
        return component.vehicleProvider?.getVehicle()
    }

    fun setLastVehicleInfo(vehicle: Vehicle) {
        component.lastVehicle = vehicle
    }

    suspend fun connect(): MqttResult {
        return brokerManager.connect()
    }

    suspend fun disconnect() {
        PIMSLogger.v("")
        brokerManager.disconnect()
    }

    /**
     * Subscribes on each call to the vehicle's event topic, built from the last vehicle's VIN, and
     * to the response topic, built from the session's customer id; publishMessage calls it before
     * each first publish.
     */
    suspend fun subscribe() {
        PIMSLogger.d("")
        val vin = component.lastVehicle?.attributes?.vin
        // EVENTS
        val eventTopic = "psa/RemoteServices/events/MPHRTServices/".toNotificationTopic(vin)
        brokerManager.subscribe(
            message = SubscribeMessage(arrayOf(eventTopic))
        )

        // RESPONSES
        val toTopic = "psa/RemoteServices/to/".toSubscribeTopic(userSessionProvider.customerId)
        brokerManager.subscribe(
            message = SubscribeMessage(arrayOf(toTopic))
        )
    }

    /**
     * Starts a 60-second timer through startCoroutineTimer and returns its Job so the caller can
     * cancel it.
     */
    fun pollingTimer(action: () -> Unit): Job {
        return startCoroutineTimer(
            delayTimer = 60000L,
            block = action
        )
    }

    /**
     * Only the poll manager subscription for this id is dropped, and broker topics stay
     * subscribed; nothing happens when the component has no poll manager.
     */
    private fun unsubscribe(transactionId: String) {
        PIMSLogger.d("commandId: $transactionId")
        component.pollManager?.unsubscribe(transactionId)
    }

    /**
     * getError, given the current request, decides whether the reply is an error. The first
     * authorization error since sendRequest cancels the timer and resends with a refreshed token,
     * and any later error fails the command. When currentRequest is null, an error is dropped
     * without notifying anyone.
     */
    private suspend fun handleCommandResponse(response: MqttResponse.NewMessage, responseType: ReturnType?) {
        PIMSLogger.d("response: $response, responseType: $responseType")
        val pimsError = response.getError(currentRequest, responseType)
        if (pimsError == null) {
            processVehicleStateResponse(response.message, responseType)
        } else {
            withContext(Dispatchers.Default) {
                currentRequest?.let {
                    if (pimsError.isAuthorizationError() && canRetryCommand) {
                        canRetryCommand = false
                        remoteCommandTimer?.cancel()
                        retrySendCommand(pimsError)
                    } else {
                        // With sub-status 502 the expiry timer keeps running, and failedCommand
                        // and sendMonitoringLog also leave polling and the per-command state in
                        // place.
                        if (pimsError.subError?.status != 502) {
                            remoteCommandTimer?.cancel()
                        }
                        failedCommand(executor?.commandId.orEmpty(), pimsError.transform())
                    }
                }
            }
        }
    }

    /**
     * Stamps the token on the request and registers it under its correlation id before publishing,
     * so the request is already in the list when a reply can arrive. A request with no correlation
     * id is still published but never registered, so checkResponse cannot match its replies.
     */
    private suspend fun getToken(
        transactionId: String,
        request: BaseRemoteRequest?,
        commandExecutor: IBaseCommandExecutor? = null
    )
            : MqttResult {
        PIMSLogger.d("transactionId: $transactionId, request: $request, commandExecutor: $commandExecutor")
        return when (val tokenResponse = component.tokenProvider.getToken(TokenType.RCZToken).dLog()) {
            is TokenResponse.Success -> {
                currentRequest = request
                request?.apply {
                    this.accessToken = tokenResponse.token
                    correlationId?.let { this@BaseRemoteCommand.component.remoteRequestList[it] = request }
                }
                publishMessage(transactionId, request, commandExecutor)
            }

            is TokenResponse.Failure -> {
                MqttResult.Failure(tokenResponse.error!!)
            }
        }
    }

    private suspend fun publishMessage(
        transactionId: String?,
        request: BaseRemoteRequest?,
        commandExecutor: IBaseCommandExecutor?
    ): MqttResult {
        PIMSLogger.d("transactionId: $transactionId, request: $request")
        // With clientId "c1" and topic "charge" this gives
        // "psa/RemoteServices/from/cid/c1/charge".
        val topic = ("psa/RemoteServices/from/cid/" + request?.clientId) + "/${request?.topic}"
        val message = PublishMessage(
            id = component.publishHelper.getMsgId(),
            payload = request?.payload.orEmpty(),
            topic = topic
        ).dLog()

        // The expiry timer and the topic subscriptions exist before the publish, so the response
        // topic is already subscribed when the broker answers, and a publish that never gets an
        // answer still expires.
        startRemoteTimer()
        subscribe()
        // Only a successful publish records the executor, gives it the transaction id and advances
        // the message id; a failure clears currentRequest and cancels the timer, while the request
        // stays in remoteRequestList.
        return when (val result = brokerManager.publish(message).dLog()) {
            is MqttResult.Success -> {
                currentRequest = request
                executor = commandExecutor
                commandExecutor?.commandId = transactionId
                component.publishHelper.incrementMsgID()
                MqttResult.Success()
            }

            is MqttResult.Failure -> {
                currentRequest = null
                remoteCommandTimer?.cancel()
                MqttResult.Failure(result.error)
            }
        }
    }

    /**
     * Maps the process code to a request state: 900 pending, 901 awakening the vehicle with wakeUp
     * set to 1, 902 checking state, 903 executing, codes in FAILED_PROCESS_CODE failed, anything
     * else null with a warning. Code 0 stops the expiry timer, stamps startPolling and subscribes
     * the request to polling; any other code goes to signal subscribers as a code map. Errors are
     * sent to subscribers, not thrown.
     */
    private suspend fun handleManagementProcess(message: BrokerMessage?, request: BaseRemoteRequest?) {
        PIMSLogger.d("message: $message, request: $request")
        try {
            if (message?.content.toString().isBlank()) {
                throw PIMSErrorFactory.create(
                    code = 2203,
                    message = "Invalid mqtt server message"
                )
            } else {
                val response = try {
                    Gson().fromJson(
                        message?.content.toString(), ProcessManagementResponse::class.java
                    )
                        ?: throw PIMSErrorFactory.create(
                            code = 2203,
                            message = "Parsing error"
                        )
                } catch (e: JsonSyntaxException) {
                    PIMSLogger.e(e.toString())
                    throw ErrorFactory.PARSING_ERROR
                }
                PIMSLogger.d("response: $response")
                if (request != null) {
                    request.state = when (response.processCode) {
                        900 -> RemoteRequestState.Pending
                        901 -> {
                            wakeUp = 1
                            RemoteRequestState.AwakeningVehicle
                        }

                        902 -> RemoteRequestState.CheckingVehicleState
                        903 -> RemoteRequestState.Executing
                        in FAILED_PROCESS_CODE -> RemoteRequestState.Failed
                        else -> {
                            PIMSLogger.w("Unknown process management code ${response.processCode}")
                            null
                        }
                    }
                    // For example, code 0, unless FAILED_PROCESS_CODE lists it, leaves
                    // request.state null after the warning above and then starts polling, while
                    // code 903 sets Executing and sends code 903 to subscribers.
                    if (response.processCode == 0) {
                        remoteCommandTimer?.cancel()
                        this.startPolling = System.currentTimeMillis()
                        executor?.subscribeToPolling(request.commandId.orEmpty())
                    } else {
                        component.subscriptionManager.notifyResult(
                            Constants.API.SIGNAL,
                            mapOf(
                                "code" to response.processCode,
                            )
                        )
                    }
                } else {
                    PIMSLogger.w("request not found for correlationId: ${response.correlationId}")
                }
            }
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            component.subscriptionManager.notifyError(Constants.API.SIGNAL, error)
        }

    }

    /**
     * Parses a real-time state update and, once a previous state exists, compares the two to raise
     * charge-finished or charge-interrupted events or schedule the delayed interruption check, and
     * to fail a running preconditioning or charge command. After a successful parse the new state
     * always becomes the baseline, and bad content goes to signal subscribers with the baseline
     * kept.
     */
    suspend fun checkRTLiteUpdate(message: BrokerMessage?) {
        PIMSLogger.d("message: $message")
        // Locked before the try, so the finally only unlocks a mutex this call holds.
        mutex.lock()
        try {
            if (message?.content.toString().isBlank()) {
                throw PIMSErrorFactory.create(
                    code = 2203,
                    message = "Invalid mqtt server message"
                )
            } else {
                val data = try {
                    Gson().fromJson(
                        message?.content.toString(), VehicleStateResponseData::class.java
                    )
                        ?: throw PIMSErrorFactory.create(
                            code = 2203,
                            message = "Parsing error"
                        )
                } catch (e: JsonSyntaxException) {
                    PIMSLogger.e(e.toString())
                    throw ErrorFactory.PARSING_ERROR
                }
                val updatedVehicleState = RCZVehicleInfo(data)
                if (oldVehicleState != null) {
                    if (oldVehicleState?.chargingState.isChargeFinished(updatedVehicleState.chargingState).dLog("chargeFinished: ")) {
                        component.subscriptionManager.notifyResult(
                            Constants.API.EVENT,
                            mapOf("notification" to NotificationType.RemoteChargeFinished.value)
                        )
                    }
                    // An interruption seen directly in the charging state notifies at once; only
                    // otherwise is the reason change checked, and that case waits 60 seconds
                    // before ChargeInterruptedNotifier runs.
                    if (oldVehicleState?.chargingState.isChargeInterrupted(
                            updatedVehicleState.chargingState
                        ).dLog("chargeInterrupted: ")
                    ) {
                        component.subscriptionManager.notifyResult(
                            Constants.API.EVENT,
                            mapOf("notification" to NotificationType.RemoteChargeInterrupted.value)
                        )
                    } else if (oldVehicleState?.reason.isChargeInterrupted(updatedVehicleState)
                            .dLog("reasonChargeInterrupted:")
                    ) {
                        chargeInterruptedTimer = this@BaseRemoteCommand.startCoroutineTimer(
                            delayTimer = 60000L,
                            block = ChargeInterruptedNotifier(this@BaseRemoteCommand)
                        )
                        chargeInterruptedTimer?.start()
                    }
                    (this.currentRequest as? PreconditioningRemoteRequest)?.let { preconditioningRemoteRequest ->
                        if (preconditioningRemoteRequest.asap == PreconditioningAction.Activate) {
                            // Activation fails when the previous state already called for
                            // interruption or the new state reports an error, and the error is
                            // built from the new preconditioning state.
                            if (oldVehicleState.shouldInterruptPrecondition().dLog("shouldInterruptPrecondition: ") || updatedVehicleState.hasError().dLog("hasError: ")) {
                                remoteCommandTimer?.cancel()
                                val preconditionError = ErrorFactory.preconditionError(updatedVehicleState.precondState?.state)
                                failedCommand(
                                    executor?.commandId.orEmpty(),
                                    preconditionError
                                )
                            }
                        }
                    }
                    (currentRequest as? ChargeRemoteRequest)?.let {
                        // A running charge command fails with HMI_STATE_ERROR when the move from
                        // the previous to the new state calls for interruption.
                        if (oldVehicleState.shouldInterruptCharging(updatedVehicleState).dLog("shouldInterruptCharging: ")) {
                            remoteCommandTimer?.cancel()
                            failedCommand(executor?.commandId.orEmpty(), ErrorFactory.HMI_STATE_ERROR)
                        }
                    }
                }
                // Assigned after every check, so each comparison sees the state from before this
                // message.
                oldVehicleState = updatedVehicleState
            }
        } catch (error: PIMSError) {
            component.subscriptionManager.notifyError(Constants.API.SIGNAL, error.wLog())
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Matches the reply to a request by its own correlation id; with no match nothing happens and
     * the timer keeps running. OK and OK_WITH_WARNINGS mark the request Succeeded: horn and lights
     * finish at once, other commands move to polling. Other codes and parse errors caught below
     * end in failedCommand.
     */
    private suspend fun processVehicleStateResponse(message: BrokerMessage?, responseType: ReturnType?) {
        PIMSLogger.d("message: $message")
        try {
            if (message?.content.toString().isBlank()) {
                throw PIMSErrorFactory.create(
                    code = 2203,
                    message = "Invalid mqtt server message"
                )
            } else {
                val response = try {
                    Gson().fromJson(
                        message?.content.toString(),
                        VehicleStateRemoteResponse::class.java
                    ) ?: throw PIMSErrorFactory.create(
                        code = 2203,
                        message = "Parsing error"
                    )
                } catch (e: JsonSyntaxException) {
                    PIMSLogger.e(e.toString())
                    throw ErrorFactory.PARSING_ERROR
                }
                PIMSLogger.d("response: $response")
                val request =
                    component.remoteRequestList.retrieveRequest(response.correlationId.orEmpty())
                PIMSLogger.d("request: $request")
                if (request != null) {
                    remoteCommandTimer?.cancel()
                    if (response.returnCode == ReturnCode.OK || response.returnCode == ReturnCode.OK_WITH_WARNINGS) {
                        request.state = RemoteRequestState.Succeeded
                        if (responseType == ReturnType.HORN || responseType == ReturnType.LIGHTS) {
                            successCommand(request.commandId, null)
                        } else {
                            startPolling = System.currentTimeMillis()
                            executor?.subscribeToPolling(request.commandId.orEmpty())
                        }
                    } else {
                        // With a return code, the response's own parser is tried first and the
                        // message parser is the fallback; with no return code only the message
                        // parser runs.
                        val error = if (response.returnCode != null) {
                            response.parseError(request, responseType)
                                ?: message?.parseError(responseType, request, response)
                        } else {
                            message?.parseError(responseType, request, response)
                        }
                        PIMSLogger.w("Error: $error")
                        if (error != null) {
                            // Code 2381 starts polling like an accepted command instead of failing
                            // it; an error that neither parser yields becomes server error 2000,
                            // "Unknown error".
                            if (error.code == 2381) {
                                this.startPolling = System.currentTimeMillis()
                                executor?.subscribeToPolling(request.commandId.orEmpty())
                            } else {
                                failedCommand(request.commandId.orEmpty(), error)
                            }
                        } else {
                            failedCommand(
                                request.commandId.orEmpty(),
                                ErrorFactory.serverError(
                                    2000,
                                    body = "Unknown error"
                                )
                            )
                        }
                    }
                }
            }
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            // The executor's commandId is used here because a message that failed to parse gives
            // no request to take the id from.
            failedCommand(executor?.commandId.orEmpty(), error)
        }
    }

    /**
     * A null status, a missing last vehicle or missing resources leaves the stored vehicle
     * unchanged.
     */
    private fun updateLastVehicle(status: Status?) {
        status?.let { component.lastVehicle?.resources?.also { resource -> resource.status = it } }
    }

    /**
     * A failed refresh fails the command with the original error. On success the request is
     * re-keyed: its old entry is removed and it gets the new token, a cleared message and a fresh
     * correlation id under which it is registered again, so replies to the old id are ignored. The
     * message id advances whether or not the publish works; success restarts the expiry timer,
     * failure clears currentRequest and fails the command.
     */
    private suspend fun retrySendCommand(error: PIMSError) {
        PIMSLogger.d("")
        wakeUp = 0
        val tokenResponse = component.tokenProvider.refreshToken(TokenType.RCZToken)
        when (tokenResponse) {
            is TokenResponse.Failure -> {
                failedCommand(executor?.commandId.orEmpty(), error)
            }

            is TokenResponse.Success -> {
                component.remoteRequestList.remove(currentRequest?.correlationId)
                currentRequest?.accessToken = tokenResponse.token
                currentRequest?.message = null
                currentRequest?.correlationId = DateUtils.generateCorrelationId()
                currentRequest?.correlationId?.let {
                    component.remoteRequestList[it] = currentRequest!!
                }
                currentRequest?.let { request ->
                    val topic = ("psa/RemoteServices/from/cid/" + request.clientId) + "/${request.topic}"
                    val message = PublishMessage(
                        id = component.publishHelper.getMsgId(),
                        payload = request.payload.orEmpty(),
                        topic = topic
                    )
                    PIMSLogger.d("message: $message")
                    val result = brokerManager.publish(message)
                    PIMSLogger.d("result: $result")
                    component.publishHelper.incrementMsgID()
                    when (result) {
                        is MqttResult.Success -> {
                            startRemoteTimer()
                            MqttResult.Success()
                        }

                        is MqttResult.Failure -> {
                            currentRequest = null
                            failedCommand(executor?.commandId.orEmpty(), result.error)
                            MqttResult.Failure(result.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * When the 180 seconds pass, expireRemoteCommand runs in a new coroutine on Default.
     */
    private fun startRemoteTimer() {
        PIMSLogger.d("")
        job = SupervisorJob()
        remoteCommandTimer = startCoroutineTimer(
            delayTimer = 180000L,
            block = { scope.launch(Dispatchers.Default) { expireRemoteCommand(this@BaseRemoteCommand) } }
        )
        remoteCommandTimer?.start()
    }

    /**
     * Each timer is a child coroutine of scope on Default, so cancelling scope also stops pending
     * timers; the returned Job cancels a single one.
     */
    private fun startCoroutineTimer(delayTimer: Long, block: () -> Unit) =
        scope.launch(Dispatchers.Default) {
            runAfterDelay(
                delayMillis = delayTimer,
                action = block
            )
        }
}
