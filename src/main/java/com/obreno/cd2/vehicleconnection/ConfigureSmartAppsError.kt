/*
 * Passes a VCError from smart-app configuration to the callback's onError after logging it, adding
 * no handling of its own.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCConfigureSmartAppsCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class ConfigureSmartAppsError(private val callback: VCConfigureSmartAppsCallback) : (VCError) -> Unit {

    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error: $error")
        callback.onError(error)
    }
}
