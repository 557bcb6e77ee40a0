package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Wraps onSuccess so every completion is logged before the caller's callback runs.
 */
class VehicleConnectionManagerSubscribeRadioAnnouncementsSuccess(private val onSuccess: () -> Unit): () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        onSuccess.invoke()
    }
}
