/*
 * Completion handler for smart-app configuration that logs, then reports success through the
 * callback's onSuccess, taking no result value.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCConfigureSmartAppsCallback
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class ConfigureSmartAppsDone(private val callback: VCConfigureSmartAppsCallback) : () -> Unit {

    override fun invoke() {
        PIMSLogger.d("<<< ")
        callback.onSuccess()
    }
}
