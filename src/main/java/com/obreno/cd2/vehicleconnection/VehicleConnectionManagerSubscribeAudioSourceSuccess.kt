/*
 * Wraps a no-argument success callback so a debug line is logged before onSuccess runs.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class VehicleConnectionManagerSubscribeAudioSourceSuccess(
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Logged first, so the entry appears even if onSuccess throws.
        PIMSLogger.d("<<< success()")
        onSuccess()
    }
}
