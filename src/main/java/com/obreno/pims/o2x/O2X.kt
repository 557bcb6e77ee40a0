package com.obreno.pims.o2x

import android.bluetooth.BluetoothManager
import android.content.Context

import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.pims.o2x.commands.GetServiceStatusCommand
import com.obreno.pims.o2x.commands.GetVINCommand
import com.obreno.pims.o2x.commands.GetVehicleInformationCommand
import com.obreno.pims.o2x.commands.LogLevel
import com.obreno.pims.o2x.commands.SetClearDataCommand
import com.obreno.pims.o2x.commands.SetLogLevelCommand
import com.obreno.pims.o2x.commands.SetTimeoutCommand
import com.obreno.pims.o2x.commands.SubscribeVehicleEventCommand
import com.obreno.pims.o2x.commands.SubscribeVehicleInformationCommand
import com.obreno.pims.o2x.commands.UnsubscribeVehicleEventCommand
import com.obreno.pims.o2x.commands.UnsubscribeVehicleInformationCommand
import com.obreno.pims.o2x.tordafen.TordafenImpl
import com.obreno.pims.o2x.tordafen.ITordafen
import com.obreno.pims.o2x.models.ServiceState
import com.obreno.pims.o2x.models.Session
import com.obreno.pims.o2x.provider.IO2XProvider
import com.obreno.pims.o2x.provider.ProviderImpl
import com.obreno.pims.o2x.utils.API
import com.obreno.pims.o2x.utils.O2XDataManagersUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Core component registering the O2X commands, communicating via Bluetooth.
 *
 * @constructor
 *
 * @param context context passed by android
 */
class O2X(val context: Context) : GenericCoreComponent(context) {
    /**
     * looseConnectionTimeout: timeout of a lost connection
     *
     */
    var looseConnectionTimeout: Long = 5000L
    /**
     * scanTimeout: delay to scan devices
     *
     */
    var scanTimeout: Long = 60000L

    /**
     * changeStatusDelay: delay between notification of the change of status
     *
     */
    var changeStatusDelay : Long = 2100L
    //Define a default log level

    /**
     * logLevel: log level
     *
     */
    var logLevel: LogLevel = LogLevel.LOW
    /**
     * Main-thread scope shared with TordafenImpl; SupervisorJob keeps one failing child coroutine
     * from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The session starts in state OFF.
     */
    var session: Session = Session("", false, ServiceState.OFF, false)
    /**
     * Nullable, but init always assigns it.
     */
    var provider: IO2XProvider? = null

    override var serviceName: String = "O2X"
    override var name: String = "PIMSO2X"
    override var version: String = "1.10.6-SNAPSHOT"

    /**
     * Initializes the component, then
     * subscribe the closure following the logout notification
     *
     * @param context context passed by android
     *
     * @param parameters initialization parameters
     *
     * @param callback closure passed to the parent initialization
     */
    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        // Logout listening starts only after parent initialization, not at construction.
        super.initialize(context, parameters, callback)
        subscribeToLogout()
    }

    /**
     * Runs after the parent constructor and the property initializers above, so scope, dataManager
     * and commandManager are ready here.
     */
    init {
        // Logs the defaults, since no command can have changed them yet during construction.
        PIMSLogger.v("looseConnectionTimeout: $looseConnectionTimeout, scanTimeout: $scanTimeout, changeStatusDelay: $changeStatusDelay, logLevel: $logLevel")
        val dataManagersUtils = O2XDataManagersUtils(dataManager)
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val tordafen: ITordafen = TordafenImpl(context, scope)
        // Assigned before the clear-data command is built, because that command receives the
        // provider value at construction.
        provider = ProviderImpl(this, dataManagersUtils, tordafen)
        // Commands are keyed by API and command type; INFORMATIONS and EVENT each hold several
        // types.
        commandManager.fillCommandMapper(SetTimeoutCommand(), API.TIMEOUT, CommandType.Set)
        commandManager.fillCommandMapper(GetVINCommand(dataManagersUtils), API.VIN, CommandType.Get)
        commandManager.fillCommandMapper(GetVehicleInformationCommand(dataManagersUtils), API.INFORMATIONS, CommandType.Get)
        // The adapter is read once here and handed to the command.
        commandManager.fillCommandMapper(SubscribeVehicleInformationCommand(dataManagersUtils, bluetoothManager.adapter), API.INFORMATIONS, CommandType.Subscribe)
        commandManager.fillCommandMapper(UnsubscribeVehicleInformationCommand(), API.INFORMATIONS, CommandType.Unsubscribe)
        commandManager.fillCommandMapper(SubscribeVehicleEventCommand(), API.EVENT, CommandType.Subscribe)
        commandManager.fillCommandMapper(UnsubscribeVehicleEventCommand(), API.EVENT, CommandType.Unsubscribe)
        commandManager.fillCommandMapper(SetLogLevelCommand(), API.CONFIGURATION, CommandType.Set)
        commandManager.fillCommandMapper(GetServiceStatusCommand(), API.SERVICE, CommandType.Get)
        commandManager.fillCommandMapper(SetClearDataCommand(provider), API.CLEAR_DATA, CommandType.Set)
    }

    /**
     * subscribe the closure following the logout notification
     *
     */
    private fun subscribeToLogout() {
        // On session loss the stored data is cleared; the safe call does nothing if provider is
        // null.
        communicationManager.addNotificationToListen(listOf(PIMSNotification.UserSession.Unavailable)) { provider?.clearData() }
    }
}
