package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeUserCodeInfoSuccess(private val success: () -> Unit): () -> Unit {
    override fun invoke() {
        // Logging precedes success, so the entry is kept even if success throws.
        PIMSLogger.d("<<< success()")
        success.invoke()
    }
}
