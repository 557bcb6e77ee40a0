package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioInfoSuccess(private val onSuccess: () -> Unit): () -> Unit {
    override fun invoke() {
        // Logs the completion before running onSuccess, so the entry precedes any exception.
        PIMSLogger.d("<<< success()")
        onSuccess.invoke()
    }
}
