/*
 * Collects trips from a per-vehicle flow, keeps those meant for the current customer, stores new
 * ones in the database and acknowledges them to the vehicle connection. subscribeTrips launches
 * the collector in the given scope and hands accepted trips to onTripReceived. onTripReceived
 * checks for duplicates, builds the entity with prices and addresses, inserts it with its alerts,
 * emits a NewTrip event for subscribed VINs, then calls processAckTrip. Trips already stored are
 * only acknowledged again, not reinserted. processAckTrip turns the callback-based ackTrip into a
 * suspending call bounded by five seconds.
 */
package com.obreno.pims.tripndrive.providers.processors

import com.obreno.cd2.vehicleconnection.IVehicleConnection
import com.obreno.cd2.vehicleconnection.callbacks.VCAckTripCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCTripType
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.tripndrive.providers.DatabaseProvider
import com.obreno.pims.tripndrive.providers.VehicleConnectionProvider
import com.obreno.pims.tripndrive.providers.events.TripEvent
import com.obreno.pims.tripndrive.providers.flows.TripsFlow
import com.obreno.pims.tripndrive.providers.results.SubscribeTripsResult
import com.obreno.pims.tripndrive.data.entities.TDConfiguration
import com.obreno.pims.tripndrive.providers.results.TNDResult
import com.obreno.pims.tripndrive.utils.extensions.parse
import com.obreno.pims.tripndrive.utils.extensions.parseAlerts
import com.obreno.pims.tripndrive.utils.extensions.toPimsError
import com.obreno.pims.tripndrive.utils.extensions.updateTrip

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class ReceiveTripProcessor(
    val dbProvider: DatabaseProvider,
    val vehicleSessionManager: IVehicleSessionManager,
    val scope: CoroutineScope,
    val addressResolver: AddressResolverProcessor,
    val vehicleConnection: IVehicleConnection,
    val callback: (event: TripEvent) -> Unit,
) {

    var vehicle: Vehicle? = null

    fun subscribeTrips(
        vehicle: Vehicle,
        customerId: String,
        shaUserId: String
    ) {
        // Returns at once; collection runs in scope until the scope is cancelled or the flow ends.
        scope.launch {
            TripsFlow.getFlow(vehicle).collect { newTrip ->
                PIMSLogger.d("collected: newTrip: $newTrip")
                when (newTrip) {
                    is SubscribeTripsResult.TripReceived -> {
                        PIMSLogger.d(
                            "trip.userID: ${newTrip.trip.userID}, customerId: $customerId," +
                                    " shaUserId: $shaUserId"
                        )
                        // The user id check ignores case, so a trip with userID "ABC" is accepted
                        // for customerId "abc".
                        when {
                            // Trips without a user id, or whose user id matches the customer id, are processed
                            newTrip.trip.userID.isNullOrEmpty() || newTrip.trip.userID.equals(
                                customerId,
                                ignoreCase = true
                            ) -> {
                                // shaUserId, not customerId, becomes the user id of the stored
                                // trip. This suspends inside collect, so the next trip waits until
                                // this one is stored and acknowledged, which can include up to
                                // five seconds of acknowledgement.
                                onTripReceived(vehicle, newTrip.trip, shaUserId)
                            }

                            else -> {
                                PIMSLogger.w(
                                    "trip.userID received is not expected, trip.userId:${newTrip.trip.userID}," +
                                            " customerId: $customerId, shaUserId: $shaUserId"
                                )
                            }
                        }
                    }

                    else -> {
                        PIMSLogger.w("$newTrip not expected")
                    }
                }
            }
        }
    }

    suspend fun onTripReceived(vehicle: Vehicle, trip: VCTrip, userId: String?) {
        // A trip without a number is looked up as number 0. The nullable result separates a failed
        // lookup (null) from a known answer.
        val tripExists = dbProvider.existsTrip(
            vin = vehicle.vin,
            tripNumber = trip.number?.toLong() ?: 0L,
            start = trip.start,
            end = trip.end,
            mileage = trip.end.mileage
        )
        PIMSLogger.d("tripExists: $tripExists")
        // The order matters: a failed lookup stops everything, a known trip is only acknowledged,
        // and the userId null check applies only to new trips.
        when {
            tripExists == null -> {
                PIMSLogger.w("tripExists is null, cancel processing")
                return
            }

            tripExists -> {
                processAckTrip(vehicle, trip)
                return
            }

            userId == null -> {
                PIMSLogger.w("customerId is null, cancel processing")
                return
            }

            else -> {}
        }

        // Declared var because the address resolver may return a replacement entity.
        var tripEntity = trip.parse(vehicle, userId)
        val tdConfigurations = dbProvider.getTDConfiguration(vehicle.vin, userId)
        (tdConfigurations as? TNDResult.Success<TDConfiguration?>)?.let {
            // Fuel price is set when otherEnergyType is 0 or fuel autonomy is valid, electric
            // price when it is 1, so both can be set. A Success with a null response sets them to
            // null; a non-Success result leaves the parsed values.
            if (tripEntity.otherEnergyType == 0 ||
                tripEntity.fuelAutonomy != VehicleConnectionProvider.INVALID_AUTONOMY
            ) {
                tripEntity.priceFuel = it.response?.priceFuel
            }
            if (tripEntity.otherEnergyType == 1) {
                tripEntity.priceElectric = it.response?.priceElectric
            }
        }
        // A null result keeps the entity without resolved addresses.
        addressResolver.revolveAddress(tripEntity)?.let {
            tripEntity = it
        }

        // The previous last trip is read and updated before the new trip is inserted, so it cannot
        // be the new trip itself.
        dbProvider.getLastTrip(vehicle.vin)?.updateTrip(tripEntity, dbProvider)

        val insertedTripId = dbProvider.insertTrip(tripEntity)
        // A negative id means the insert failed; no alerts, event or acknowledgement follow.
        if (insertedTripId < 0L) {
            PIMSLogger.w("Failed to insert Trip in DB")
            return
        }

        // Alerts are linked to the new trip through its inserted row id.
        val alertsEntities = parseAlerts(trip.miscAlerts, insertedTripId)
        if (alertsEntities.isNotEmpty()) {
            dbProvider.insertAlerts(alertsEntities)
        }

        // A null configuration list counts as empty, so no event is sent.
        val vinSubscribed = vehicleSessionManager.vinConfigurations.orEmpty().map { it.vin }
        PIMSLogger.d("vinSubscribed: $vinSubscribed, vehicle: $vehicle")
        if (vinSubscribed.contains(vehicle.vin)) {
            // The trip is read back from the database so the event carries the stored row.
            val dbTrip = dbProvider.getTripById(insertedTripId, vehicle.vin)
            if (dbTrip == null) {
                PIMSLogger.w("Failed to retrieve new Trip from DB")
                return
            }
            val type = when (trip.type) {
                VCTripType.CURRENT -> "Current"
                VCTripType.STORED -> "Stored"
                VCTripType.UNKNOWN -> "Unknown"
            }
            callback(TripEvent.NewTrip(dbTrip, type))
        }
        // The acknowledgement is sent whether or not an event was emitted; its result is only
        // logged.
        val ackResult = processAckTrip(vehicle, trip)
        PIMSLogger.d("ackResult: $ackResult")
    }

    suspend fun processAckTrip(vehicle: Vehicle, trip: VCTrip): TNDResult<Unit>? {
        PIMSLogger.d("vehicle: $vehicle, trip: $trip")
        // Returns null on timeout, otherwise Success or Failure. The isActive checks stop a resume
        // after the timeout has cancelled the continuation or after an earlier callback has
        // resumed it.
        return withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine { cont ->
                val callback =
                    object : VCAckTripCallback {
                        override fun onSuccess() {
                            PIMSLogger.d("tripNumber: ${trip.number}, isActive:${cont.isActive}")
                            if (cont.isActive)
                                cont.resume(TNDResult.Success(Unit))
                        }

                        override fun onError(error: VCError) {
                            PIMSLogger.w("error: $error, isActive:${cont.isActive}")
                            if (cont.isActive)
                                cont.resume(TNDResult.Failure(error.toPimsError()))
                        }
                    }
                vehicleConnection.ackTrip(
                    vehicle = vehicle,
                    trip = trip,
                    callback = callback
                )
            }
        }
    }
}
