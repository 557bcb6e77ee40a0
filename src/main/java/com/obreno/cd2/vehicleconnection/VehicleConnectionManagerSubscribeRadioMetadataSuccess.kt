package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Adapts onSuccess into a logged callback that runs it once per invoke.
 */
class VehicleConnectionManagerSubscribeRadioMetadataSuccess(private val onSuccess: () -> Unit): () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        onSuccess.invoke()
    }
}
