package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribePreviousError(private val onError: (VCError) -> Unit): (VCError) -> Unit {
    /**
     * Logging comes first, so the entry is written even if onError throws.
     */
    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error($error)")
        onError.invoke(error)
    }
}
