/*
 * Adapts a VehicleConnectionManager to IVCManager. Each method converts its input to the manager's
 * model types and starts one request. It then turns the manager's success or error callback into a
 * Success or Failed value passed to the caller's result lambda. The manager is the only state, so
 * calls are independent of each other. Results arrive through the lambdas rather than as return
 * values, and every error path maps the error with toPIMSError before it reaches the caller.
 */
package com.obreno.pims.sendtonav.vehicleconnection

import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.cd2.vehicleconnection.callbacks.VCGetCoordinatesCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCSendNewDestinationCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.enums.NavigationStatus
import com.obreno.pims.sendtonav.model.DestinationLocation
import com.obreno.pims.sendtonav.model.LocationResult
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.utils.toCoordinate
import com.obreno.pims.sendtonav.utils.toMMXCEANavigationStatus
import com.obreno.pims.sendtonav.utils.toPIMSError
import com.obreno.pims.sendtonav.utils.toVCNavigationLocation

import org.json.JSONException

class VCImpl (private val vehicleConnection: VehicleConnectionManager): IVCManager {

    /**
     * The text is passed to the manager unchanged, with no check made here, and a successful
     * location is converted with toCoordinate before being wrapped in Success.
     */
    override fun getCoordinates(text: String, result: (LocationResult) -> Unit) {
        PIMSLogger.v("text: $text")

        vehicleConnection.getCoordinatesFromText(text, object: VCGetCoordinatesCallback {
            override fun onSuccess(location: VCNavigationLocation) {
                PIMSLogger.d("getCoordinatesFromText::onSuccess, location: $location ")
                result(LocationResult.Success(location.toCoordinate()))
            }

            override fun onError(error: VCError) {
                PIMSLogger.w("getCoordinatesFromText::onError, error: ${error.toPIMSError()}")
                result(LocationResult.Failed(error.toPIMSError()))
            }
        })
    }

    /**
     * The vin is only logged and the manager's first argument is null, so the vin never reaches
     * the request; on success the returned location is only logged and just the status is mapped
     * into the result.
     */
    override fun sendDestination(vin: String, destination: NavigationLocation, result: (DestinationLocation) -> Unit) {
        PIMSLogger.v("vin: $vin, destination: $destination")

        vehicleConnection.sendDestinationFromLocation(null, destination.toVCNavigationLocation(), object: VCSendNewDestinationCallback {
            override fun onSuccess(location: VCNavigationLocation, status: VCSendNavigationStatus) {
                PIMSLogger.d("sendDestinationFromLocation::onSuccess, location: $location, status: $status")
                result(DestinationLocation.Success(status.toMMXCEANavigationStatus()))
            }

            override fun onError(error: VCError) {
                PIMSLogger.w("sendDestinationFromLocation::onError, error: $error")
                result(DestinationLocation.Failed(error.toPIMSError()))
            }
        })
    }

    @Throws(JSONException::class)
    override fun sendDestinations(destinations: List<NavigationLocation>, result: (DestinationLocation) -> Unit) {
        // This manager call takes plain lambdas and gets no status back, so success is always
        // reported as NavigationStatus.SENT; map keeps the destinations in list order.
        vehicleConnection.sendDestination(null, destinations.map { it.toVCNavigationLocation() }, {
            PIMSLogger.d("sendDestinations::onSuccess")
            result(DestinationLocation.Success(NavigationStatus.SENT))
        }, { error ->
            PIMSLogger.w("sendDestinationFromLocation::onError, error: $error")
            result(DestinationLocation.Failed(error.toPIMSError()))
        })
    }
}
