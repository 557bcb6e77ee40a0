package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeUserCodeInfoSuccess(private val onSuccess: () -> Unit): () -> Unit {
    override fun invoke() {
        // Logging precedes onSuccess, so the entry is kept even if onSuccess throws.
        PIMSLogger.d("<<< success()")
        onSuccess.invoke()
    }
}
