package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeUserCodeError(private val error: (VCError) -> Unit) : (VCError) -> Unit {
    override fun invoke(it: VCError) {
        // Each error is logged once, then handed to the caller's error callback.
        PIMSLogger.d("<<< error($it)")
        error.invoke(it)
    }
}
