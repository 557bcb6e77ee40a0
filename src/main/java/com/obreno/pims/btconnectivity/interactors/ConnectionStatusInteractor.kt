/*
 * Turns a flow of vehicle status events into notifications for "pims.vehicle.connection"
 * subscribers. execute collects the flow, so it suspends for as long as the flow keeps emitting.
 * An Available event publishes "Connected" only for a VIN listed in subscribedVins with its flag
 * true. A Lost event publishes "Disconnected" for any VIN. A Failure is only logged. publishResult
 * adds the status to the provider's vehicle information and sends that map to the subscription
 * manager.
 */
package com.obreno.pims.btconnectivity.interactors

import com.obreno.mmx.foundation.commandManager.defaultCommands.ISubscriptionManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.btconnectivity.models.VehicleStatusResult
import com.obreno.pims.btconnectivity.providers.VehicleConnectionProvider
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

internal class ConnectionStatusInteractor(
    private val vcProvider: VehicleConnectionProvider,
    private val subscriptionManager: ISubscriptionManager,
    private val vehicleSessionManager: IVehicleSessionManager,
    connectionFlow: Flow<VehicleStatusResult>
) {

    private val connectionFlow = connectionFlow

    suspend fun execute(subscribedVins: ArrayList<Pair<String, Boolean>>) {
        PIMSLogger.v("subscribedVins: $subscribedVins")

        connectionFlow.collect { event ->
            PIMSLogger.d("event: $event")
            when (event) {
                is VehicleStatusResult.Available -> {
                    // find returns the first pair with that VIN. For example, with [("V1", false),
                    // ("V1", true)] and VIN "V1", it yields ("V1", false), so nothing is
                    // published.
                    val isVinSubscribed = subscribedVins.find { it.first == event.vehicle.vin }
                    PIMSLogger.d("isVinSubscribed: $isVinSubscribed")
                    if (isVinSubscribed != null && isVinSubscribed.second) {
                        // The session's connected VIN is set before publishing, so it already
                        // names this vehicle when subscribers are notified.
                        vehicleSessionManager.connectedVIN = event.vehicle.vin
                        publishResult(connectionStatus = "Connected")
                    }
                }
                is VehicleStatusResult.Lost -> publishResult(connectionStatus = "Disconnected")
                is VehicleStatusResult.Failure -> PIMSLogger.w(event.error.toString())
            }
        }
    }

    private suspend fun publishResult(connectionStatus: String) {
        PIMSLogger.v("connectionStatus: $connectionStatus")
        // toMutableMap makes a copy, so adding the status does not modify the provider's map. Any
        // existing "status" key is overwritten.
        val vehicleInformation = vcProvider.getVehicleInformation().toMutableMap()
        vehicleInformation["status"] = connectionStatus
        PIMSLogger.d("vehicleInformation: $vehicleInformation")
        subscriptionManager.notifyResult(api = CommandName("pims.vehicle.connection"), result = vehicleInformation)
    }
}
