/*
 * Logs a success entry on each invoke, then runs onSuccess once per call.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioStatusSuccess(private val onSuccess: () -> Unit): () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        onSuccess.invoke()
    }
}
