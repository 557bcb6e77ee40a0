/*
 * Logs each VCError at debug level, then passes the same error unchanged to the wrapped onError
 * callback.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class VehicleConnectionManagerStartStationListScanError(
    private val onError: (VCError) -> Unit
) : (VCError) -> Unit {
    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error($error)")
        onError(error)
    }
}
