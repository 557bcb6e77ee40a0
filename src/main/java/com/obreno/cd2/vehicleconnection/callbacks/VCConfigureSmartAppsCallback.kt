package com.obreno.cd2.vehicleconnection.callbacks

import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Outcome of configuring the SmartApps service of the vehicle.
 */
interface VCConfigureSmartAppsCallback {
    fun onSuccess()
    fun onError(error: VCError)
}
