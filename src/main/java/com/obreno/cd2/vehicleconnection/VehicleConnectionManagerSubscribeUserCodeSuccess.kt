package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeUserCodeSuccess(private val onSuccess: () -> Unit): () -> Unit {
    override fun invoke() {
        // Logs completion, then delegates; any exception from onSuccess propagates to the invoker.
        PIMSLogger.d("<<< success()")
        onSuccess.invoke()
    }
}
