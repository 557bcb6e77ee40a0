package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Wraps onError so each failure is logged, then forwarded unchanged to the caller.
 */
class VehicleConnectionManagerSubscribeRadioAnnouncementsError(private val onError: (VCError) -> Unit): (VCError) -> Unit {
    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error($error)")
        onError.invoke(error)
    }
}
