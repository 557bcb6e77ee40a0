package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Wraps success so every completion is logged before the caller's callback runs.
 */
class VehicleConnectionManagerSubscribeRadioAnnouncementsSuccess(private val success: () -> Unit): () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        success.invoke()
    }
}
