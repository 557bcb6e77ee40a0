/*
 * Receives the outcome of sending a new destination: the location with its send status on success,
 * or a VCError.
 */
package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus

interface VCSendNewDestinationCallback {
    fun onSuccess(location: VCNavigationLocation, status: VCSendNavigationStatus)
    fun onError(error: VCError)
}
