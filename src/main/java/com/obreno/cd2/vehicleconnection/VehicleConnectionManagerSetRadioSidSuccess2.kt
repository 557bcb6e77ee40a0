package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Nothing stops multiple calls; each invoke forwards to onSuccess.
 */
internal class VehicleConnectionManagerSetRadioSidSuccess2(
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        onSuccess()
    }
}
