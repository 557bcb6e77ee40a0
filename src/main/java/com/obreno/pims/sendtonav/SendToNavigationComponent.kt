/*
 * Sets up the send-to-navigation component. Its constructor wires one InteractorsFactory and one
 * Main-dispatcher scope into the get, set, subscribe and unsubscribe command handlers, and starts
 * the CEA listener interactor. Later, initialize adds a listener that clears repository data when
 * the user session becomes unavailable. It also purges destinations older than two days. The
 * repository is shared by the interactors and by the purge, and destinationsDeleted holds the
 * removed VINs only until subscribers are notified.
 */
package com.obreno.pims.sendtonav

import android.content.Context

import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.mmx.foundation.commandManager.defaultCommands.UnsubscribeCommand
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.pims.sendtonav.commands.GetCoordinateCommand
import com.obreno.pims.sendtonav.commands.GetDestinationsCommand
import com.obreno.pims.sendtonav.commands.GetServiceStatusCommand
import com.obreno.pims.sendtonav.commands.SetDestinationCommand
import com.obreno.pims.sendtonav.commands.SubscribeVehicleEventCommand
import com.obreno.pims.sendtonav.data.IPreferencesRepository
import com.obreno.pims.sendtonav.data.PreferencesRepository
import com.obreno.pims.sendtonav.interactors.InteractorsFactory
import com.obreno.pims.sendtonav.model.StoredDestinationsByLogin
import com.obreno.pims.sendtonav.utils.API
import com.obreno.pims.sendtonav.utils.isTwoDaysAgo
import com.obreno.pims.sendtonav.utils.RequestPersistManager
import com.obreno.pims.sendtonav.vehicleconnection.VCImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class SendToNavigationComponent(val context: Context) : GenericCoreComponent(context) {
    override var name: String = "PIMSSendToNav"
    override var version: String = "1.1.9"
    override var serviceName: String = "sendToNav"
    /**
     * Declared above the init block so it is already set when the factory receives it, because
     * property initializers and init blocks run in source order.
     */
    var repository: IPreferencesRepository = PreferencesRepository(context, userSessionManager, dataManager)
    /**
     * Collects the VINs removed in one purge pass and is emptied again once the event has been
     * sent.
     */
    internal var destinationsDeleted: MutableList<String> = mutableListOf()

    init {
        val vcImpl = VCImpl(VehicleConnectionManager)
        // This single scope is passed to the factory, the persist manager and the coordinate
        // command, so their coroutines are dispatched on the main thread.
        val scope = CoroutineScope(Dispatchers.Main)
        val interactorsFactory = InteractorsFactory(
            userSessionManager,
            subscriptionManager,
            vcImpl,
            repository,
            scope,
            vehicleSessionManager
        )
        // The listener starts during construction, before initialize has been called.
        interactorsFactory.getCEAListenerInteractor(RequestPersistManager(interactorsFactory, scope)).start()

        commandManager.fillCommandMapper(
            command = GetCoordinateCommand(interactorsFactory, scope),
            name = API.COORDINATE,
            type = CommandType.Get
        )
        commandManager.fillCommandMapper(
            command = GetDestinationsCommand(interactorsFactory),
            name = API.DESTINATIONS,
            type = CommandType.Get
        )
        commandManager.fillCommandMapper(
            command = SetDestinationCommand(interactorsFactory),
            name = API.DESTINATION,
            type = CommandType.Set
        )
        // Subscribe and Unsubscribe are registered under the same API.EVENT name, told apart by
        // their command type.
        commandManager.fillCommandMapper(
            command = SubscribeVehicleEventCommand(),
            name = API.EVENT,
            type = CommandType.Subscribe
        )
        commandManager.fillCommandMapper(
            command = UnsubscribeCommand(),
            name = API.EVENT,
            type = CommandType.Unsubscribe
        )
        commandManager.fillCommandMapper(
            command = GetServiceStatusCommand(vehicleSessionManager),
            name = API.SERVICES,
            type = CommandType.Get
        )
    }

    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        super.initialize(context, parameters, callback)
        subscribeToLogout()
        // The purge runs once for each initialize call and is not scheduled again.
        removeOldDestinations()
    }

    private fun subscribeToLogout() {
        // Whenever a UserSession.Unavailable notification arrives, the callback clears the
        // repository data.
        communicationManager.addNotificationToListen(notifications = listOf(PIMSNotification.UserSession.Unavailable)) {
            repository.clearData()
        }
    }

    internal fun removeOldDestinations() {
        PIMSLogger.v("")
        // A Failed result is only logged, and a Success whose destinations are null removes
        // nothing.
        val destinations = repository.retrieveDestinationsByLogin()
        if (destinations is StoredDestinationsByLogin.Success) {
            // Each entry pairs a VIN with its stored model, and an entry is removed by VIN when
            // isTwoDaysAgo holds for its createdAt.
            destinations.destinations?.forEach { (vin, model) ->
                if (model.createdAt.isTwoDaysAgo()) {
                    PIMSLogger.d("delete destination: $model")
                    repository.removeDestination(vin)
                    destinationsDeleted.add(vin)
                }
            }
            // One event is sent per pass. For example, two stale entries produce a single
            // notification listing both VINs, and no event is sent when nothing was removed.
            if (destinationsDeleted.isNotEmpty()) {
                subscriptionManager.notifyResult(API.EVENT, mapOf("message" to "Some locations have been removed", "vin" to destinationsDeleted))
                destinationsDeleted.clear()
            }
        } else if (destinations is StoredDestinationsByLogin.Failed) {
            PIMSLogger.w(destinations.error)
        }
    }
}
