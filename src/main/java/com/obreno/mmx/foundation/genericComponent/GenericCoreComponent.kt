/*
 * Serves as an open base component that owns the managers it works through and routes public API
 * calls into a command manager. Session, monitoring, communication, data and connectivity managers
 * are created lazily on first access, using the constructor's Context. The command and
 * subscription managers are built eagerly and can be reassigned. initialize configures the command
 * manager and reports its APIs; get, set, subscribe and unsubscribe each wrap the API name in a
 * CommandName and forward it with the matching CommandType.
 */
package com.obreno.mmx.foundation.genericComponent

import android.content.Context
import com.obreno.mmx.foundation.commandManager.CommandManager
import com.obreno.mmx.foundation.commandManager.ICommandManager
import com.obreno.mmx.foundation.commandManager.SubscriptionManager
import com.obreno.mmx.foundation.commandManager.defaultCommands.ISubscriptionManager
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.communication.PIMSNotificationReference
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.IMonitoringManager
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.ConnectivityManager
import com.obreno.mmx.foundation.networkManager.IConnectivityManager
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.UserSessionManager
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.mmx.foundation.vehicleSession.SharedVehicleSession
import com.obreno.mmx.foundation.vehicleSession.VehicleSession
import com.obreno.mmx.foundation.vehicleSession.VehicleSessionManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * This class is the core of the Foundation component
 * All component derives from this class
 */
open class GenericCoreComponent internal constructor(context: Context) : GenericComponentInterface {
    private var uuid: String? = null
    /**
     * These are open so subclasses can report their own name and version, which initialize and
     * release log.
     */
    open var name: String = "GenericCoreComponent"
    open var version: String = ""
    open var serviceName: String = ""

    // region Security
    private var securityManager: Any? = null
    // endregion

    // region Session
    val userSessionManager: IUserSessionManager by lazy {
        // Because it is lazy, the manager is built on first read, normally after construction, so
        // the this it receives is a finished component.
        UserSessionManager(this)
    }

    val vehicleSessionManager: IVehicleSessionManager by lazy {
        VehicleSessionManager(this)
    }
    // endregion

    // region Command
    var commandManager: ICommandManager = CommandManager()

    /**
     * Reference to the subscription manager.
     * Use for subscription.
     */
    var subscriptionManager: ISubscriptionManager = SubscriptionManager()
    // endregion

    val monitoringManager: IMonitoringManager by lazy {
        // Built by createMonitoringManager with the constructor's Context, not the one later
        // passed to initialize; the communication and data managers follow the same rule.
        createMonitoringManager(context)
    }

    val communicationManager: ICommunicationManager by lazy {
        createCommunicationManager(context, this)
    }

    val dataManager: IDataManager by lazy {
        createDataManager(context)
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or its siblings.
     * The scope runs on Dispatchers.Default and is handed to ConnectivityManager.getInstance.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

    val connectivityManager: IConnectivityManager by lazy {
        ConnectivityManager.getInstance(scope, context)
    }

    /**
     * Function to initialize the component
     * @param context
     * @param parameters Map of parameters
     * @param callback Callback to be called once initialization is finished
     */
    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        // The context argument is only logged; the lazy managers use the Context given at
        // construction.
        PIMSLogger.d("component: $name $version")
        PIMSLogger.d("context: ${context::class.simpleName}, parameters: $parameters")

        commandManager.initialize(parameters, this)

        // The callback runs synchronously, once, with a single "apis" entry holding the command
        // manager's supported APIs.
        callback(
            mapOf(
                "apis" to commandManager.supportedApis()
            )
        )
    }

    /**
     * Function to release the component
     */
    override fun release() {
        PIMSLogger.v("component: $name, version: $version")

        // Shared notification references and vehicle session state live on
        // PIMSNotificationReference and SharedVehicleSession rather than on this instance. The
        // reset is therefore seen by any code reading them: a fresh VehicleSession, with privacy
        // and car data set to null.
        PIMSNotificationReference.clear()
        SharedVehicleSession.vehicleSession = VehicleSession()
        SharedVehicleSession.privacy = null
        SharedVehicleSession.carData = null
    }

    /**
     * Returns the String from executeCommand unchanged; when the callback fires is left to the
     * command manager.
     */
    override fun get(api: String, parameters: Map<String, Any?>?, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.d("api: $api, parameters: $parameters")

        val commandName = CommandName(api)
        return commandManager.executeCommand(commandName, CommandType.Get, parameters, callback)
    }

    override fun set(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.d("api: $api, parameters: $parameters")

        val commandName = CommandName(api)
        return commandManager.executeCommand(commandName, CommandType.Set, parameters, callback)
    }

    override fun subscribe(api: String, parameters: Map<String, Any?>?, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.d("api: $api, parameters: $parameters")

        val commandName = CommandName(api)
        return commandManager.executeCommand(commandName, CommandType.Subscribe, parameters, callback)
    }

    override fun unsubscribe(api: String, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.d("api: $api")

        val commandName = CommandName(api)
        return commandManager.executeCommand(commandName, CommandType.Unsubscribe,null, callback)
    }

    @Throws(PIMSError::class)
    override fun configure(parameters: Map<String, Any?>) = Unit
}
