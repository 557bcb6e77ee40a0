package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Adapts success into a logged callback that runs it once per invoke.
 */
class VehicleConnectionManagerSubscribeRadioMetadataSuccess(private val success: () -> Unit): () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        success.invoke()
    }
}
