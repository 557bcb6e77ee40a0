/*
 * Sets up the long-range remote module. It registers the vehicle commands it serves, builds one
 * shared remote-command engine with lazily created per-feature executors, and exposes a token
 * provider that turns callback token APIs into suspend calls. On initialize it listens for logout
 * and VIN-change notifications and attaches a process lifecycle observer. A VIN change rebuilds
 * the vehicle provider and polling manager for the new VIN, and the lifecycle observer starts,
 * nudges or stops that polling as the app resumes, times out or pauses. Background work runs in
 * one supervised scope.
 */
package com.obreno.pims.longrangeremote

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.ITokenProvider
import com.obreno.mmx.foundation.mqtt.core.ChannelHandler
import com.obreno.mmx.foundation.mqtt.model.MqttResponse
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.pims.longrangeremote.commands.SubscribeEventCommand
import com.obreno.pims.longrangeremote.commands.SubscribeSignalCommand
import com.obreno.pims.longrangeremote.commands.UnsubscribeEventCommand
import com.obreno.pims.longrangeremote.commands.UnsubscribeSignalCommand
import com.obreno.pims.longrangeremote.commands.VehicleCommand
import com.obreno.pims.longrangeremote.commands.VehicleInformationCommand
import com.obreno.pims.longrangeremote.commands.remote.BaseRemoteCommand
import com.obreno.pims.longrangeremote.commands.remote.DeferredChargeExecutor
import com.obreno.pims.longrangeremote.commands.remote.DoorsExecutor
import com.obreno.pims.longrangeremote.commands.remote.HornExecutor
import com.obreno.pims.longrangeremote.commands.remote.IBaseCommandExecutor
import com.obreno.pims.longrangeremote.commands.remote.ImmediateChargingExecutor
import com.obreno.pims.longrangeremote.commands.remote.LightsExecutor
import com.obreno.pims.longrangeremote.commands.remote.PreconditioningExecutor
import com.obreno.pims.longrangeremote.commands.remote.WakeUpExecutor
import com.obreno.pims.longrangeremote.model.Attributes
import com.obreno.pims.longrangeremote.model.Resources
import com.obreno.pims.longrangeremote.model.Vehicle
import com.obreno.pims.longrangeremote.mph.IVehicleProvider
import com.obreno.pims.longrangeremote.mph.VehicleProviderImpl
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.PublishHelper
import com.obreno.pims.longrangeremote.polling.ComponentLifecycleObserver
import com.obreno.pims.longrangeremote.polling.IPolling
import com.obreno.pims.longrangeremote.polling.NotificationPollingPipe
import com.obreno.pims.longrangeremote.polling.PollingImpl
import com.obreno.pims.longrangeremote.provider.ILoggingProvider
import com.obreno.pims.longrangeremote.provider.IUserSessionProvider
import com.obreno.pims.longrangeremote.provider.LoggingProviderImpl
import com.obreno.pims.longrangeremote.provider.UserSessionProviderImpl
import com.obreno.pims.longrangeremote.util.Constants
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

private const val TAG = "MQTTComponent"

class LongRangeRemoteComponent internal constructor(val context: Context) : GenericCoreComponent(context) {

    /**
     * Defaults to 180 * 1000 = 180000 and can be reassigned by callers.
     */
    var remoteCommandTimeout: Long = 180 * 1000
    /**
     * Stays null until the first VIN update creates a PollingImpl, so lifecycle actions before
     * then do nothing.
     */
    var pollManager: IPolling? = null

    override var serviceName = "remote"
    override var name = "PIMSLongRangeRemote"
    override var version = "1.3.10"

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * children; the channel, engine, executors and polling all share this scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    val channel = ChannelHandler<MqttResponse>(scope)
    var remoteRequestList = mutableMapOf<String, BaseRemoteRequest>()

    var vehicleProvider: IVehicleProvider? = null
    var currentUserVin: String? = null

    private val userSessionProvider: IUserSessionProvider by lazy { UserSessionProviderImpl(this, userSessionManager) }

    @Suppress("MemberVisibilityCanBePrivate")
    val tokenProvider = object : ITokenProvider {

        // The coroutine stays suspended until the session manager's callback runs and resumes it
        // once with a rebuilt Success or Failure.
        override suspend fun getToken(type: TokenType): TokenResponse = suspendCoroutine { continuation ->
            // Suspends the coroutine like this because the API is callback based.
            // The callback itself cannot be suspended
            PIMSLogger.v("type: $type")
            userSessionManager.getToken(type) {
                PIMSLogger.d("result: ${it::class.java.simpleName}")
                // Each branch copies only the token or the error into a new response of the same
                // kind, so callers get a fresh Success or Failure rather than the callback's
                // object.
                when (it) {
                    is TokenResponse.Success -> continuation.resume(TokenResponse.Success(it.token))
                    is TokenResponse.Failure -> continuation.resume(TokenResponse.Failure(it.error))
                }
            }
        }

        // Same suspend-and-resume pattern as getToken, routed to the session manager's
        // refreshToken.
        override suspend fun refreshToken(type: TokenType): TokenResponse = suspendCoroutine { continuation ->
            // Suspends the coroutine like this because the API is callback based.
            // The callback itself cannot be suspended
            PIMSLogger.v("type: $type")
            userSessionManager.refreshToken(type) {
                PIMSLogger.d("result: ${it::class.java.simpleName}")
                when (it) {
                    is TokenResponse.Success -> continuation.resume(TokenResponse.Success(it.token))
                    is TokenResponse.Failure -> continuation.resume(TokenResponse.Failure(it.error))
                }
            }
        }
    }

    private val serverUri: String by lazy {
        when (userSessionProvider.environment) {
            Environment.PROD -> "ssl://mqtt.example:8885"
            else -> {
                "ssl://mqtt.example:8885"
            }
        }
    }

    val publishHelper: PublishHelper by lazy { PublishHelper(dataManager) }

    /**
     * Created once per component, so every PollingImpl built on a VIN change shares this same
     * pipe.
     */
    private val notificationPollingPipe = NotificationPollingPipe(scope)

    private val loggingProvider: ILoggingProvider by lazy { LoggingProviderImpl(communicationManager, userSessionProvider) }

    /**
     * SYNCHRONIZED guarantees a single engine even if several threads reach it first at the same
     * time; every executor below and the command registrations depend on this one instance.
     */
    val baseRemoteCommand: BaseRemoteCommand by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BaseRemoteCommand(context, channel, scope, this, loggingProvider, userSessionProvider, tokenProvider) }

    /**
     * Each executor is built on first use and receives a lambda rather than the engine itself, so
     * it fetches baseRemoteCommand when it runs; the lights executor is the only one given no
     * scope.
     */
    val preconditionExecutor: IBaseCommandExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PreconditioningExecutor(scope, { baseRemoteCommand })
    }
    val chargeExecutor: IBaseCommandExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ImmediateChargingExecutor(scope, { baseRemoteCommand })
    }
    val deferredChargeExecutor: IBaseCommandExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DeferredChargeExecutor(scope, { baseRemoteCommand })
    }
    val hornExecutor: IBaseCommandExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HornExecutor(scope, { baseRemoteCommand })
    }
    val lightsExecutor: IBaseCommandExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LightsExecutor({ baseRemoteCommand })
    }
    val doorsExecutor: IBaseCommandExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DoorsExecutor(scope, { baseRemoteCommand })
    }
    val wakeUpExecutor: IBaseCommandExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WakeUpExecutor(scope, { baseRemoteCommand })
    }

    /**
     * Starts as a vehicle with empty attributes and resources, so getLastVehicleStatus has
     * something to read before any update arrives.
     */
    var lastVehicle: Vehicle? = Vehicle(Attributes(), Resources())

    private var componentLifecycleObserver: ComponentLifecycleObserver? = null

    /**
     * Registers each command under its API name and command type, with SIGNAL and EVENT each
     * getting separate Subscribe and Unsubscribe handlers. The VehicleInformationCommand and
     * SubscribeEventCommand constructors force baseRemoteCommand to be built here, which works
     * only because channel, scope and the providers are declared above this block and so are
     * already initialized.
     */
    init {
        commandManager.fillCommandMapper(VehicleInformationCommand(baseRemoteCommand), Constants.API.INFORMATION, CommandType.Get)
        commandManager.fillCommandMapper(VehicleCommand(scope, context), Constants.API.COMMAND, CommandType.Set)
        commandManager.fillCommandMapper(SubscribeSignalCommand(), Constants.API.SIGNAL, CommandType.Subscribe)
        commandManager.fillCommandMapper(UnsubscribeSignalCommand(), Constants.API.SIGNAL, CommandType.Unsubscribe)
        commandManager.fillCommandMapper(SubscribeEventCommand(baseRemoteCommand), Constants.API.EVENT, CommandType.Subscribe)
        commandManager.fillCommandMapper(UnsubscribeEventCommand(), Constants.API.EVENT, CommandType.Unsubscribe)

        // Resume polls with no argument, timeout polls with 1 and pause stops; each reads
        // pollManager at call time, so they act on the manager for the current VIN and do nothing
        // before one exists.
        componentLifecycleObserver = ComponentLifecycleObserver(
            resumeAction = { pollManager?.poll() },
            timeoutAction = { pollManager?.poll(1) },
            pauseAction = { pollManager?.stop() }
        )
    }

    /**
     * Initialize the module with parameters sent by main app.
     *
     * @param context it is the context used by the application to launch the module
     * @param parameters contains the initialization parameters sent by main app
     * @param callback receives the result of the initialization
     */
    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        PIMSLogger.d("parameters: $parameters")
        // The logout listener is registered inside a launched coroutine, so it may not be in place
        // yet when initialize returns, while the VIN listener is registered synchronously before
        // super.initialize.
        scope.launch { subscribeToLogout() }
        subscribeToVinUpdate()

        super.initialize(context, parameters, callback)

        componentLifecycleObserver?.let {
            // Lifecycle observers must be added on the main thread, hence the switch to
            // Dispatchers.Main for this step.
            scope.launch(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(it)
            }
        }
    }

    private suspend fun subscribeToLogout() {
        communicationManager.addNotificationToListen(listOf(PIMSNotification.UserSession.Unavailable)) {
            // runBlocking holds the notification callback until the provider is cleared, the
            // remote connection is closed and both stored charge flags are deleted, in that order.
            runBlocking {
                vehicleProvider?.clear()
                baseRemoteCommand.disconnect()
                dataManager.delete("CHARGE_FINISHED", StoreMode.APPLICATION)
                dataManager.delete("CHARGE_INTERRUPTED", StoreMode.APPLICATION)
            }
        }
    }

    private fun subscribeToVinUpdate() {
        communicationManager.addNotificationToListen(listOf(PIMSNotification.UserVin.Updated)) {
            onVinUpdated()
        }
    }

    private fun onVinUpdated() {
        // Polling for the old VIN stops before its provider is cleared. A missing VIN becomes an
        // empty string, and the polling manager is built last because initPollingManager reads the
        // newly assigned vehicleProvider.
        pollManager?.stop()
        vehicleProvider?.clear()
        val vin = vehicleSessionManager.userVIN ?: ""
        vehicleProvider = createVehicleProvider(vin)
        currentUserVin = vin
        initPollingManager()
    }

    private fun createVehicleProvider(vin: String) = VehicleProviderImpl(vin, communicationManager, dataManager)

    private fun initPollingManager() {
        // Polling gets Dispatchers.IO for its work while sharing the component scope and the
        // single notification pipe.
        pollManager = PollingImpl(context, Dispatchers.IO, scope, notificationPollingPipe, vehicleProvider)
    }

    /**
     * Returns null when lastVehicle or its resources are null.
     */
    fun getLastVehicleStatus() = lastVehicle?.resources?.status

    fun getBrand() = userSessionManager.getUserSession()?.brand

    /**
     * Returns null when no lifecycle observer exists, otherwise that observer's wasInBackground
     * flag.
     */
    fun isApplicationOnBackground() = componentLifecycleObserver?.wasInBackground
}
