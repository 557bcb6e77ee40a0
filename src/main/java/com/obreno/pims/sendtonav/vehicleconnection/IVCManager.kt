/*
 * Contract for sending navigation destinations to a vehicle and for resolving text into
 * coordinates, with each outcome delivered through a result lambda rather than a return value.
 */
package com.obreno.pims.sendtonav.vehicleconnection

import com.obreno.pims.sendtonav.model.DestinationLocation
import com.obreno.pims.sendtonav.model.LocationResult
import com.obreno.pims.sendtonav.model.NavigationLocation
import org.json.JSONException

interface IVCManager {

    fun sendDestination(
        vin: String,
        destination: NavigationLocation,
        result: (DestinationLocation) -> Unit
    )

    fun getCoordinates(text: String, result: (LocationResult) -> Unit)

    /**
     * Callers must handle a possible JSONException.
     */
    @Throws(JSONException::class)
    fun sendDestinations(
        destinations: List<NavigationLocation>,
        result: (DestinationLocation) -> Unit
    )

}
