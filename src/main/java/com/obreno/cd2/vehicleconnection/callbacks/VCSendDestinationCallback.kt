/*
 * Listener for the deprecated send calls: onSuccess pairs a location with a VCNavigationStatus of
 * SENT, NOT_AVAILABLE, STORE or UNKNOWN.
 */
package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCNavigationStatus
import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Outcome of the deprecated send-destination calls.
 */
interface VCSendDestinationCallback {
    fun onSuccess(location: VCNavigationLocation, status: VCNavigationStatus)
    fun onError(error: VCError)
}
