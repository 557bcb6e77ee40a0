/*
 * Listener with two outcomes for a coordinate lookup: onSuccess takes the resolved
 * VCNavigationLocation, onError takes a VCError.
 */
package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Coordinates resolved from a shared link.
 */
interface VCGetCoordinatesCallback {
    fun onSuccess(location: VCNavigationLocation)
    fun onError(error: VCError)
}
