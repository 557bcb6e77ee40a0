/*
 * Builds the remote-control component: it creates the user session, the repositories and the
 * executors, then hands commandManager one command object per Constants key and CommandType pair.
 * Vehicle actions share vehicleCommandRepository, while reads go through
 * vehicleInformationProvider, locationProvider and destinationRepository. MQTT responses move
 * through one shared ChannelHandler. mqttManager is given that channel, and init starts an IO
 * coroutine that feeds its valueFlow into RemoteResponseCollector. The collector reads
 * commandRequestMap, timestampEvent, userSession, getChargeStatus and two executors from this
 * class to notify subscribers.
 */
package com.obreno.pims.fcalongrangeremote

import android.content.Context

import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.fcalongrangeremote.commands.GetVehicleInformationCommand
import com.obreno.pims.fcalongrangeremote.commands.SetDestinationCommand
import com.obreno.pims.fcalongrangeremote.commands.SetVehicleCommand
import com.obreno.pims.fcalongrangeremote.commands.SubscribeEventCommand
import com.obreno.pims.fcalongrangeremote.commands.SubscribeSignalCommand
import com.obreno.pims.fcalongrangeremote.commands.UnsubscribeEventCommand
import com.obreno.pims.fcalongrangeremote.commands.UnsubscribeSignalCommand
import com.obreno.pims.fcalongrangeremote.domain.repository.DataClearingStatusRepository
import com.obreno.pims.fcalongrangeremote.domain.repository.DestinationRepository
import com.obreno.pims.fcalongrangeremote.domain.repository.LocationRepository
import com.obreno.pims.fcalongrangeremote.domain.repository.VehicleInformationRepository
import com.obreno.pims.fcalongrangeremote.executors.AirConditionExecutor
import com.obreno.pims.fcalongrangeremote.executors.ChargeDeferredTimeExecutor
import com.obreno.pims.fcalongrangeremote.executors.ChargeExecutor
import com.obreno.pims.fcalongrangeremote.executors.ClearDataExecutor
import com.obreno.pims.fcalongrangeremote.executors.ComfortExecutor
import com.obreno.pims.fcalongrangeremote.executors.DataClearingExecutor
import com.obreno.pims.fcalongrangeremote.executors.DestinationExecutor
import com.obreno.pims.fcalongrangeremote.executors.DoorsExecutor
import com.obreno.pims.fcalongrangeremote.executors.EngineExecutor
import com.obreno.pims.fcalongrangeremote.executors.EventExecutor
import com.obreno.pims.fcalongrangeremote.executors.HornExecutor
import com.obreno.pims.fcalongrangeremote.executors.LastKnownLocationExecutor
import com.obreno.pims.fcalongrangeremote.executors.LightExecutor
import com.obreno.pims.fcalongrangeremote.executors.PositionExecutor
import com.obreno.pims.fcalongrangeremote.executors.PreconditionExecutor
import com.obreno.pims.fcalongrangeremote.executors.VehicleGetInformationExecutor
import com.obreno.pims.fcalongrangeremote.executors.VehicleRefreshInformationExecutor
import com.obreno.pims.fcalongrangeremote.extensions.AirConditioningParser
import com.obreno.pims.fcalongrangeremote.extensions.ChargeDeferredTimeParser
import com.obreno.pims.fcalongrangeremote.extensions.ComfortParser
import com.obreno.pims.fcalongrangeremote.extensions.DestinationParamParser
import com.obreno.pims.fcalongrangeremote.models.BaseRemoteRequest
import com.obreno.pims.fcalongrangeremote.models.Battery
import com.obreno.pims.fcalongrangeremote.models.VehicleInformationResponse
import com.obreno.pims.fcalongrangeremote.mqtt.ChannelHandler
import com.obreno.pims.fcalongrangeremote.mqtt.manager.IAWSMQTTRequestManager
import com.obreno.pims.fcalongrangeremote.mqtt.manager.MyAWSIotMqttManager
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttChannelType
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttRemoteResponse
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.provider.UserSessionImp
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository
import com.obreno.pims.fcalongrangeremote.utils.Constants

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PIMSFCALongRangeRemote(context: Context) : GenericCoreComponent(context) {

    /**
     * These three overrides set the identity fields declared by GenericCoreComponent.
     */
    override var serviceName = "remote"
    override var name: String = "PIMSFCALongRangeRemote"
    override var version = "1.12.22"


    /**
     * The same Main dispatcher backs the user session's scope and is passed to mqttManager.
     */
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Pending requests keyed by correlation id. RemoteResponseCollector reads and removes an entry
     * when that id's notification arrives, and reports an error if it is absent. The collector
     * touches this map from the IO coroutine started in init.
     */
    var commandRequestMap = ConcurrentHashMap<String, BaseRemoteRequest>()
    /**
     * Holds the last timestamp reported per channel type, which the collector fills for PHEVINFO
     * and LOCATION. A message whose timestamp equals the stored one is skipped. Example: with 1000
     * stored, a message stamped 1000 is only logged, while one stamped 1001 triggers a fetch.
     */
    var timestampEvent =  ConcurrentHashMap<MqttChannelType, Long>()

    /**
     * The same channel is passed to mqttManager and collected in init; its own scope runs on
     * Dispatchers.IO.
     */
    private val channel = ChannelHandler<MqttRemoteResponse>(CoroutineScope(Dispatchers.IO))
    /**
     * Lazy, but the vehicleInformationProvider initializer below reads it, so the session is
     * created before init runs.
     */
    val userSession: IUserSession by lazy {
        UserSessionImp(
            userSessionManager,
            vehicleSessionManager,
            CoroutineScope(mainDispatcher)
        )
    }

    internal val vehicleInformationProvider: VehicleInformationRepository =
        VehicleInformationRepository(
            userSession,
            communicationManager
        )

    internal val locationProvider: LocationRepository =
        LocationRepository(
            communicationManager,
            userSessionManager
        )

    private val vehicleCommandRepository: RemoteRepository =
        RemoteRepository(
            communicationManager,
            userSession,
            context,
            this
        )

    private val destinationRepository: DestinationRepository =
        DestinationRepository(communicationManager, userSession)

    /**
     * Lazy, yet GetVehicleInformationCommand takes it in init, so it is built during construction.
     * The collector later calls it for each new PHEVINFO message.
     */
    internal val vehicleRefreshInformationExecutor by lazy {
        VehicleRefreshInformationExecutor(vehicleInformationProvider, dataManager)
    }

    private val vehicleGetInformationExecutor by lazy {
        VehicleGetInformationExecutor(vehicleInformationProvider, dataManager)
    }

    /**
     * No command in init receives this executor, so it is built on first access, when the
     * collector handles a LOCATION message.
     */
    internal val lastKnownLocationExecutor by lazy {
        LastKnownLocationExecutor(locationProvider)
    }

    /**
     * This executor and the ten vehicle-action executors below are all passed to SetVehicleCommand
     * in init, so every one of them is constructed along with the component.
     */
    private val preconditionExecutor by lazy {
        PreconditionExecutor(vehicleCommandRepository, userSession)
    }

    private val airconditionExecutor by lazy {
        AirConditionExecutor(vehicleCommandRepository, userSession)
    }

    private val lightExecutor by lazy {
        LightExecutor(vehicleCommandRepository)
    }

    private val chargeExecutor by lazy {
        ChargeExecutor(vehicleCommandRepository)
    }

    private val doorsExecutor by lazy {
        DoorsExecutor(vehicleCommandRepository)
    }

    private val chargeDeferredTimeExecutor by lazy {
        ChargeDeferredTimeExecutor(vehicleCommandRepository)
    }

    private val engineExecutor by lazy {
        EngineExecutor(vehicleCommandRepository)
    }

    private val comfortExecutor by lazy {
        ComfortExecutor(vehicleCommandRepository)
    }

    private val hornExecutor by lazy {
        HornExecutor(vehicleCommandRepository)
    }

    private val clearDataExecutor by lazy {
        ClearDataExecutor(vehicleCommandRepository)
    }

    private val destinationExecutor by lazy {
        DestinationExecutor(destinationRepository, userSession)
    }

    private val positionExecutor by lazy {
        PositionExecutor(vehicleCommandRepository)
    }

    /**
     * Built on first access and reads userSession.customerId and mqttUrl at that moment; nothing
     * in init touches it.
     */
    val mqttManager: IAWSMQTTRequestManager by lazy {
        MyAWSIotMqttManager(
            userSession.customerId,
            userSession.mqttUrl,
            mainDispatcher,
            channel
        )
    }

    /**
     * Takes this component itself besides the session and context; SubscribeEventCommand forces
     * its creation in init.
     */
    private val eventExecutor by lazy {
        EventExecutor(userSession, context, this)
    }

    /**
     * Each registration pairs a command object with a Constants key and a CommandType. Signal and
     * Event each get separate Subscribe and Unsubscribe objects, and setVehicleCommand and
     * destination both use CommandType.Set under different keys.
     */
    init {
        // The DataClearingExecutor and its DataClearingStatusRepository exist only inside this
        // command and are not kept as fields.
        commandManager.fillCommandMapper(
            GetVehicleInformationCommand(
                vehicleRefreshInformationExecutor,
                vehicleGetInformationExecutor,
                DataClearingExecutor(
                    DataClearingStatusRepository(
                        vehicleSessionManager,
                        userSessionManager,
                        communicationManager
                    )
                ),
                userSession
            ), Constants.getVehicleInformationCommand, CommandType.Get
        )

        // Takes the three parsers together with every vehicle-action executor and the session.
        commandManager.fillCommandMapper(
            SetVehicleCommand(
                ChargeDeferredTimeParser(),
                ComfortParser(),
                AirConditioningParser(),
                preconditionExecutor,
                airconditionExecutor,
                lightExecutor,
                chargeExecutor,
                doorsExecutor,
                chargeDeferredTimeExecutor,
                engineExecutor,
                comfortExecutor,
                hornExecutor,
                clearDataExecutor,
                positionExecutor,
                userSession
            ), Constants.setVehicleCommand, CommandType.Set
        )

        commandManager.fillCommandMapper(
            SubscribeSignalCommand(),
            Constants.Signal,
            CommandType.Subscribe
        )

        commandManager.fillCommandMapper(
            UnsubscribeSignalCommand(),
            Constants.Signal,
            CommandType.Unsubscribe
        )
        commandManager.fillCommandMapper(
            SubscribeEventCommand(eventExecutor),
            Constants.Event,
            CommandType.Subscribe
        )
        commandManager.fillCommandMapper(
            UnsubscribeEventCommand(),
            Constants.Event,
            CommandType.Unsubscribe
        )

        commandManager.fillCommandMapper(
            SetDestinationCommand(destinationExecutor, DestinationParamParser(), userSession),
            Constants.destination,
            CommandType.Set
        )
        // Dispatch every MQTT response received on the channel
        CoroutineScope(Dispatchers.IO).launch {
            // The collector gets this component and the launch scope. Flow collection is
            // sequential, so each response is handled completely before the next one is taken.
            channel.valueFlow
                .collect(RemoteResponseCollector(this@PIMSFCALongRangeRemote, this@launch))
        }
    }

    /**
     * Falls back to the NOSIGNAL name when evInfo or battery is null, or when status() yields
     * null. For example, a response without evInfo gives "NOSIGNAL".
     */
    internal fun getChargeStatus(result: VehicleInformationResponse): String {
        return result.evInfo?.battery?.status() ?: Battery.EventChargingStatus.NOSIGNAL.name
    }
}
