/*
 * Logs, then signals successful discovery through the discover callback's onSuccess; it takes no
 * arguments.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCDiscoverCallback
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class DiscoverSuccess(private val callback: VCDiscoverCallback) : () -> Unit {

    override fun invoke() {
        PIMSLogger.d("<<< ")
        callback.onSuccess()
    }
}
