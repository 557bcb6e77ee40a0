package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribePreviousError(private val error: (VCError) -> Unit): (VCError) -> Unit {
    /**
     * Logging comes first, so the entry is written even if error throws.
     */
    override fun invoke(it: VCError) {
        PIMSLogger.d("<<< error($it)")
        error.invoke(it)
    }
}
