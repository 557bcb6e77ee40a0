/*
 * Wraps a no-argument success callback so a debug line is logged before onSuccess runs.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class VehicleConnectionManagerSetRadioSidWithBandSuccess(
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        onSuccess()
    }
}
