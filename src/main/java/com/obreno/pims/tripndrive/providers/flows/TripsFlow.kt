/*
 * Wraps a trip subscription for one vehicle in a cold Flow of SubscribeTripsResult. Each
 * collection calls subscribeTrips anew with a fresh callback. The callback turns the subscription
 * acknowledgement, each received trip and each error into result values sent without suspending.
 * Unlike connectionFlow, closing this flow makes no call back to VehicleConnectionManager.
 */
package com.obreno.pims.tripndrive.providers.flows

import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.cd2.vehicleconnection.callbacks.VCSubscribeTripsCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.providers.results.SubscribeTripsResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Provide flow for subscribe trips and receive trip events
 */
object TripsFlow {
    /**
     * Nothing subscribes when getFlow is called; subscription happens per collection, so two
     * collectors of one returned flow create two subscriptions.
     */
    fun getFlow(vehicle: Vehicle): Flow<SubscribeTripsResult> {
        return callbackFlow {
            // Callback to receive trips events
            val tripsCallback = object : VCSubscribeTripsCallback {
                override fun onSuccess() {
                    PIMSLogger.d("flowReceiveTrips::onSuccess")
                    // Success carries no data, unlike TripReceived, which carries each trip.
                    trySend(SubscribeTripsResult.Success).isSuccess
                }

                override fun onTripReceived(trip: VCTrip) {
                    PIMSLogger.d("flowReceiveTrips::onTripReceived: $trip")
                    trySend(SubscribeTripsResult.TripReceived(trip)).isSuccess
                }

                override fun onError(error: VCError) {
                    PIMSLogger.w("Error:: $error")
                    trySend(SubscribeTripsResult.Failure(error)).isSuccess
                }
            }
            PIMSLogger.i("start Trip subscription")
            VehicleConnectionManager.subscribeTrips(vehicle, tripsCallback)
            // The empty block only keeps the producer suspended until cancellation. After the flow
            // closes, the callback's trySend calls return a failed result instead of emitting.
            awaitClose { }
        }
    }
}
