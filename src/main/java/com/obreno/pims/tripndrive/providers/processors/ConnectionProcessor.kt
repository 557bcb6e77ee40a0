/*
 * Listens for vehicle connection changes and turns each one into a ConnectionEvent for the owner's
 * callback. Creating the object starts collection of connectionFlow in the given scope. For an
 * available vehicle, the code checks the database for the VIN and looks up its configuration. It
 * then decides whether SmartApps must be configured, records the VIN after a successful
 * configuration, and reports the connection. Lost and failed connections are passed on directly,
 * and every error stops processing before OnConnect is sent.
 */
package com.obreno.pims.tripndrive.providers.processors

import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.cd2.vehicleconnection.callbacks.VCConfigureSmartAppsCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.VinConfiguration
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.tripndrive.providers.DatabaseProvider
import com.obreno.pims.tripndrive.providers.events.ConnectionEvent
import com.obreno.pims.tripndrive.providers.flows.connectionFlow
import com.obreno.pims.tripndrive.providers.results.ConnectionResult
import com.obreno.pims.tripndrive.providers.results.VCResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ConnectionProcessor(val dbProvider: DatabaseProvider,
                          val scope: CoroutineScope,
                          private val callback: (ConnectionEvent) -> Unit,
                          private val vehicleSessionManager: IVehicleSessionManager
) {

    init {
        // Collection begins as soon as the object is built, so events emitted before construction
        // are not seen by this instance.
        scope.launch {
            onConnectionChange()
        }
    }

    /**
     * This method collect the ConnectionFlow and manage the event differently
     * - Vehicle Connect
     * - Vehicle Disconnect
     * - Vehicle Failure
     */
    private suspend fun onConnectionChange() = scope.launch {
        connectionFlow.collect { event ->
            if (!isActive) return@collect
            PIMSLogger.d("event: $event")
            when (event) {
                is ConnectionResult.Available -> {
                    val vin = event.vehicle.vin
                    // The lookup returns a nullable Boolean, where null means the check itself
                    // could not be done, which is distinct from false meaning the VIN is unknown.
                    val isExist = dbProvider.isVinExist(vin)

                    if (isExist == null){
                        PIMSLogger.w("onConnectionChange::Available , vin not found in DB, cancel processing")
                        callback(ConnectionEvent.OnEvent("Database Error", "Problem initializing SmartApps"))
                        return@collect
                    }

                    //Get current vin Configuration
                    val vinGpdr = vehicleSessionManager.vinConfigurations?.find {
                        it.vin == event.vehicle.vin
                    }
                    onConnectProcess(isExist, vinGpdr, event.vehicle)
                }
                is ConnectionResult.Lost -> callback.invoke(ConnectionEvent.OnDisconnect(event.vehicle))
                is ConnectionResult.Failure -> {
                    PIMSLogger.w("onConnectionChange::Failure error: ${event.error}")
                    callback.invoke(ConnectionEvent.OnFailure(event.error))
                }
            }
        }
    }

    /**
     * This method process the connection information
     * step 1: check VC-CEA information
     * - If VIN NOT EXIST in DB and a VIN configuration exists, or the configuration has GDPR set - Call VC Configure
     * - Otherwise - No action
     * - If VC Configure is ok - Store the VIN in DB
     * step 2: notify the connection
     */
    private suspend fun onConnectProcess(isExist: Boolean, vinGpdr: VinConfiguration?, vehicle: Vehicle) {
        PIMSLogger.d("isExist: $isExist, vinSubscribed: ${vehicleSessionManager.vinConfigurations}, vehicle: $vehicle")

        // Step 1: Configuration VC Subscription
        if (!isExist && vinGpdr != null || (vinGpdr != null && vinGpdr.gdpr)) {
            val result = configureSmartApps(vehicle)
            PIMSLogger.d("result:$result")
            when(result){
                is VCResult.Failure -> {
                    // Builds the error suffix from the error type. For example, a CeaError with
                    // code 3 and subCode 7 gives "(3-7)", while other errors show only their code.
                    val msg = "(" + when(result.error) {
                        is VCError.CeaError -> "${(result.error as VCError.CeaError).code}-${(result.error as VCError.CeaError).subCode}"
                        is VCError.AltranError -> "${result.error.code}-${(result.error as VCError.AltranError).subCode}"
                        else -> "${result.error.code}"
                    } + ")"
                    callback.invoke(ConnectionEvent.OnEvent("CEA Error", "Problem initializing SmartApps - $msg"))
                    return
                }

                is VCResult.Success -> {
                    // The VIN is stored only after configuration succeeds, so a failed attempt
                    // leaves it unknown and configuration is tried again on the next connection.
                    val isSuccess = dbProvider.insertVin(vehicle.vin)

                    if (!isSuccess){
                        PIMSLogger.w("Failed to insert KnownVin in DB")
                        callback.invoke(ConnectionEvent.OnEvent("Database Error", "Problem initializing SmartApps"))
                        return
                    }
                }

                else -> return
            }
        }

        //Step 2: Notify Connection Event
        callback.invoke(ConnectionEvent.OnConnect(vehicle))
    }

    /**
     * This method configure VC
     */
    private suspend fun configureSmartApps(vehicle: Vehicle) : VCResult<Unit> {
        PIMSLogger.v("vehicle: $vehicle")

        // Suspends until the connection manager calls back, turning its callback interface into a
        // returned VCResult.
        return suspendCancellableCoroutine { cont ->
            VehicleConnectionManager.configureSmartApps(vehicle, true, true, true, object : VCConfigureSmartAppsCallback {
                override fun onSuccess() {
                    PIMSLogger.d("onSuccess, isActive: ${cont.isActive}")
                    // Resuming only while the continuation is active drops callbacks that arrive
                    // after cancellation or after a result has already been delivered.
                    if (cont.isActive) cont.resume(VCResult.Success(Unit))
                }

                override fun onError(error: VCError) {
                    PIMSLogger.w("onError, isActive: ${cont.isActive}")
                    if (cont.isActive) cont.resume(VCResult.Failure(error))
                }
            })
        }
    }
}
