package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation

/**
 * The suggested destination, or null when there is none.
 */
interface VCGetSuggestedDestinationCallback {
    fun onSuccess(location: VCNavigationLocation?)
}
