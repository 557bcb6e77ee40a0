package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioStatusError(private val onError: (VCError) -> Unit): (VCError) -> Unit {
    /**
     * Wraps onError so each failure is logged ahead of the caller's handler.
     */
    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error($error)")
        onError.invoke(error)
    }
}
