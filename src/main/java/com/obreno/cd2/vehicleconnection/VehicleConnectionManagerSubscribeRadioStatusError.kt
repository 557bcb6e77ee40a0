package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioStatusError(private val error: (VCError) -> Unit): (VCError) -> Unit {
    /**
     * Wraps error so each failure is logged ahead of the caller's handler.
     */
    override fun invoke(it: VCError) {
        PIMSLogger.d("<<< error($it)")
        error.invoke(it)
    }
}
