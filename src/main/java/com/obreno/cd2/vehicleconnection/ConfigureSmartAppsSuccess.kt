/*
 * Logs and signals successful smart-app configuration through onSuccess, behaving exactly like the
 * configuration done handler.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCConfigureSmartAppsCallback
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class ConfigureSmartAppsSuccess(private val callback: VCConfigureSmartAppsCallback) : () -> Unit {

    override fun invoke() {
        PIMSLogger.d("<<< ")
        callback.onSuccess()
    }
}
