/*
 * Logs a VCError from discovery and forwards it unchanged to the discover callback's onError, the
 * only place it reports it.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCDiscoverCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class DiscoverError(private val callback: VCDiscoverCallback) : (VCError) -> Unit {

    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error: $error")
        callback.onError(error)
    }
}
