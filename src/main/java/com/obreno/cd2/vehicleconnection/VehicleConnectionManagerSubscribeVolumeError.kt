package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeVolumeError(private val error: (VCError) -> Unit) : (VCError) -> Unit {
    override fun invoke(it: VCError) {
        // Wraps error so failures are logged before the caller's handler runs.
        PIMSLogger.d("<<< error($it)")
        error.invoke(it)
    }
}
