package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeVolumeError(private val onError: (VCError) -> Unit) : (VCError) -> Unit {
    override fun invoke(error: VCError) {
        // Wraps onError so failures are logged before the caller's handler runs.
        PIMSLogger.d("<<< error($error)")
        onError.invoke(error)
    }
}
