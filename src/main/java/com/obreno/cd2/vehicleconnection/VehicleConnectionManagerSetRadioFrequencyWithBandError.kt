/*
 * Logs each VCError at debug level, then passes the same error unchanged to the wrapped onError
 * callback.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class VehicleConnectionManagerSetRadioFrequencyWithBandError(
    private val onError: (VCError) -> Unit
) : (VCError) -> Unit {
    override fun invoke(error: VCError) {
        // Logged first, so the entry appears even if onError throws.
        PIMSLogger.d("<<< error($error)")
        onError(error)
    }
}
