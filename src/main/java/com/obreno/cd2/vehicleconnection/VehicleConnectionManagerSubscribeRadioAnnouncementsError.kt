package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Wraps error so each failure is logged, then forwarded unchanged to the caller.
 */
class VehicleConnectionManagerSubscribeRadioAnnouncementsError(private val error: (VCError) -> Unit): (VCError) -> Unit {
    override fun invoke(it: VCError) {
        PIMSLogger.d("<<< error($it)")
        error.invoke(it)
    }
}
