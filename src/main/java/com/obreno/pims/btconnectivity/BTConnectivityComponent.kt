/*
 * Registers handlers for the vehicle connection, privacy and service commands with the inherited
 * command manager, and serves two notification-driven requests for privacy and car data. Privacy
 * and car data follow the same cycle: initialize starts listening, a notification triggers a fetch
 * through an interactor, the listener is removed while the fetch runs, and the result goes to the
 * vehicle session. Listening then resumes for the next request. The interactors and commands share
 * one VehicleConnectionProvider, built from the inherited communication and user session managers.
 */
package com.obreno.pims.btconnectivity

import android.bluetooth.BluetoothManager
import android.content.Context
import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.DefaultDispatcherProvider
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.vehicleSession.VehicleResponse
import com.obreno.pims.btconnectivity.commands.GetVehicleConnectionCommand
import com.obreno.pims.btconnectivity.commands.GetVehiclePrivacyCommand
import com.obreno.pims.btconnectivity.commands.SetVehicleServiceCommand
import com.obreno.pims.btconnectivity.commands.SubscribeVehicleStatusCommand
import com.obreno.pims.btconnectivity.commands.UnsubscribeVehicleConnectionCommand
import com.obreno.pims.btconnectivity.interactors.GetCarDataInteractor
import com.obreno.pims.btconnectivity.interactors.GetPrivacyInteractor
import com.obreno.pims.btconnectivity.interactors.ServiceInteractor
import com.obreno.pims.btconnectivity.models.IUserProvider
import com.obreno.pims.btconnectivity.models.Result
import com.obreno.pims.btconnectivity.providers.VehicleConnectionProvider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BTConnectivityComponent(context: Context) : GenericCoreComponent(context), IUserProvider {

    override var name = "PIMSBTConnectivity"
    override var version = "1.0.15"

    /**
     * The SupervisorJob parents the coroutines that initialize launches, so a failure in one child
     * does not cancel the scope.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    // Dispatcher Provider
    private val dispatchers = DefaultDispatcherProvider()

    // VCProvider
    private val vehicleConnection = VehicleConnectionManager
    /**
     * Although this is lazy, privacyInteractor and carDataInteractor below read it while the
     * object is built, so it is created during construction rather than on first command use.
     */
    private val vcProvider: VehicleConnectionProvider by lazy { VehicleConnectionProvider(this, dispatchers, vehicleConnection, communicationManager, userSessionManager) }

    // Interactors
    private val serviceInteractor: ServiceInteractor by lazy { ServiceInteractor(vcProvider, this) }

    private val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val privacyInteractor: GetPrivacyInteractor = GetPrivacyInteractor(vcProvider)
    private val carDataInteractor: GetCarDataInteractor = GetCarDataInteractor(vcProvider)

    var isServiceStarted = false

    val subscribedCommands = mutableListOf<String>()

    init {
        // Register command handlers
        commandManager.apply {
            // The same command name is registered three times, under Get, Subscribe and
            // Unsubscribe, so the CommandType is what separates these handlers.
            fillCommandMapper(GetVehicleConnectionCommand(vcProvider), CommandName("pims.vehicle.connection"), CommandType.Get)
            fillCommandMapper(
                GetVehiclePrivacyCommand(context, privacyInteractor, bluetoothManager.adapter),
                CommandName("pims.vehicle.privacy"),
                CommandType.Get
            )
            fillCommandMapper(
                SetVehicleServiceCommand(
                    context,
                    bluetoothManager.adapter,
                    userSessionManager,
                    serviceInteractor
                ), CommandName("pims.vehicle.service"), CommandType.Set
            )
            fillCommandMapper(
                SubscribeVehicleStatusCommand(),
                CommandName("pims.vehicle.connection"),
                CommandType.Subscribe
            )
            fillCommandMapper(
                UnsubscribeVehicleConnectionCommand(),
                CommandName("pims.vehicle.connection"),
                CommandType.Unsubscribe
            )
        }
    }

    /**
     * This is null whenever the user session manager has no current session, and environment below
     * behaves the same way.
     */
    override val brand: Brand?
        get() = userSessionManager.getUserSession()?.brand

    override val environment: Environment?
        get() = userSessionManager.getUserSession()?.environment

    override fun initialize(
        context: Context,
        parameters: Map<String, Any?>,
        callback: (Map<String, Any?>) -> Unit
    ) {
        // The listeners are registered on a Default-dispatcher coroutine, so super.initialize may
        // run and return its callback before either subscription exists.
        scope.launch {
            subscribeForPrivacy()
            subscribeForCarData()
        }
        super.initialize(context, parameters, callback)
    }

    override fun release() {
        PIMSLogger.v("")
        // Only the privacy listener is removed here before the base class releases.
        communicationManager.removeNotification(listOf(PIMSNotification.Privacy.Needed))
        super.release()
    }

    private suspend fun subscribeForPrivacy() {
        PIMSLogger.v("")
        // runBlocking holds the notification callback's thread until the whole fetch, including
        // re-subscription, finishes.
        communicationManager.addNotificationToListen(listOf(PIMSNotification.Privacy.Needed)) { notification ->
            runBlocking {
                when (notification) {
                    PIMSNotification.Privacy.Needed -> fetchPrivacy()

                    else -> PIMSLogger.w("${notification.name} not handled")
                }
            }
        }
    }

    /**
     * This works like subscribeForPrivacy, but for the car data notification.
     */
    private suspend fun subscribeForCarData() {
        PIMSLogger.v("")
        communicationManager.addNotificationToListen(listOf(PIMSNotification.CarData.Needed)) { notification ->
            runBlocking {
                when (notification) {
                    PIMSNotification.CarData.Needed -> fetchCarData()

                    else -> PIMSLogger.w("${notification.name} not handled")
                }
            }
        }
    }

    private suspend fun fetchPrivacy() {
        PIMSLogger.v("")
        // The listener is dropped first so that the same notification arriving during the fetch is
        // not handled twice. It is added back at the end of this method.
        communicationManager.removeNotification(listOf(PIMSNotification.Privacy.Needed))

        // When no VIN is connected, the interactor is still called, with an empty string.
        var vin = vehicleSessionManager.connectedVIN ?: ""
        val result = privacyInteractor.execute(vin)
        PIMSLogger.d(result.toString())
        // Result variants other than Success and Failure leave the stored privacy value as it was.
        when (result) {
            is Result.Success -> {
                vehicleSessionManager.setPrivacy(VehicleResponse.Success(result.response))
            }

            is Result.Failure -> {
                vehicleSessionManager.setPrivacy(VehicleResponse.Failure(result.error))
            }

            else -> Unit
        }
        // Re-subscribing is the last step, so an exception thrown by execute or setPrivacy means
        // privacy notifications are no longer listened for.
        subscribeForPrivacy()
    }

    /**
     * This mirrors fetchPrivacy without a VIN. The car data listener is likewise removed during
     * the fetch and added back only if every step before it completes.
     */
    private suspend fun fetchCarData() {
        PIMSLogger.v("")
        communicationManager.removeNotification(listOf(PIMSNotification.CarData.Needed))

        val result = carDataInteractor.execute()
        PIMSLogger.d(result.toString())
        when (result) {
            is Result.Success -> {
                vehicleSessionManager.setCarData(VehicleResponse.Success(result.response))
            }

            is Result.Failure -> {
                vehicleSessionManager.setCarData(VehicleResponse.Failure(result.error))
            }

            else -> Unit
        }
        subscribeForCarData()
    }
}
