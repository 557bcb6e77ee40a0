/*
 * Connects incoming vehicle trips and connection events to the component's subscription manager.
 * Both processors share one coroutine scope on the main dispatcher. start builds a
 * ReceiveTripProcessor first, because the connection callback that follows captures it. When a
 * vehicle connects, that callback remembers the vehicle and asks the trip processor to subscribe
 * to its trips. New trips are then sent to API.TRIPS as maps, and raw connection events are sent
 * to API.EVENT as text.
 */
package com.obreno.pims.tripndrive.providers

import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.providers.events.ConnectionEvent
import com.obreno.pims.tripndrive.providers.events.TripEvent
import com.obreno.pims.tripndrive.providers.processors.AddressResolverProcessor
import com.obreno.pims.tripndrive.providers.processors.ConnectionProcessor
import com.obreno.pims.tripndrive.providers.processors.ReceiveTripProcessor
import com.obreno.pims.tripndrive.utils.API
import com.obreno.pims.tripndrive.utils.extensions.toMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.math.pow

class VehicleConnectionProvider {
    /**
     * Uses a plain Job rather than a supervisor, so if one child coroutine fails the whole scope
     * and its other children are cancelled.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
    private var vehicle: Vehicle? = null

    fun start(component: TripAndDriveComponent, addressResolver: AddressResolverProcessor) {
        val processor = ReceiveTripProcessor(
            component.dbProvider,
            component.vehicleSessionManager,
            scope,
            addressResolver,
            VehicleConnectionManager,
            {
                // Only NewTrip is forwarded; the trip is turned into a map and sent together with
                // its type string.
                when (it) {
                    is TripEvent.NewTrip -> {
                        component.subscriptionManager.notifyResult(
                            API.TRIPS,
                            mapOf(
                                "trip" to it.trip.toMap(),
                                "type" to it.type
                            )
                        )
                    }
                }
            }
        )
        ConnectionProcessor(
            component.dbProvider,
            scope,
            {
                PIMSLogger.d("onConnectionEvent: $it")
                when (it) {
                    is ConnectionEvent.OnConnect -> {
                        PIMSLogger.d("ConnectionEvent.OnConnect")
                        vehicle = it.vehicle
                        // If there is no user session, or the component has no customer id, an
                        // empty string is passed instead.
                        processor.subscribeTrips(
                            it.vehicle,
                            component.userSessionManager.getUserSession()?.customerId ?: "",
                            component.customerId ?: ""
                        )
                    }
                    is ConnectionEvent.OnDisconnect -> {
                        // Clears the remembered vehicle on disconnect, whichever vehicle the event
                        // carries.
                        vehicle = null
                    }
                    is ConnectionEvent.OnEvent -> {
                        // Joins name and description with a space, for example "name desc".
                        val event = "${it.name} ${it.description}"
                        PIMSLogger.d("ConnectionEvent.OnEvent : $event")
                        component.subscriptionManager.notifyResult(
                            API.EVENT,
                            mapOf(
                                "event" to event
                            )
                        )
                    }
                    is ConnectionEvent.OnFailure -> {
                        PIMSLogger.d("ConnectionEvent.OnFailure")
                    }
                }
            },
            component.vehicleSessionManager
        )
    };

    companion object {
        /**
         * Computed as a Float: 2^16 = 65536.0, minus 1 gives 65535.0.
         */
        val INVALID_AUTONOMY = (2.toFloat().pow(16)).toFloat()-1
    }
}
