/*
 * Behaves like the disconnect error handler: the VCError is logged, then passed unchanged to the
 * disconnect callback's onError.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCDisconnectCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class DisconnectErrorAlt(private val callback: VCDisconnectCallback) : (VCError) -> Unit {

    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error: $error")
        callback.onError(error)
    }
}
