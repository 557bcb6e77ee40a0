/*
 * Wraps an error handler so each VCError is logged before onError receives it unchanged;
 * exceptions from onError propagate to the invoker.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioInfoError(private val onError: (VCError) -> Unit): (VCError) -> Unit {
    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error($error)")
        onError.invoke(error)
    }
}
