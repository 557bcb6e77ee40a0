/*
 * Logs every VCError it receives, then hands the same error to onError, so the log entry always
 * precedes the handler.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioMetadataError(private val onError: (VCError) -> Unit): (VCError) -> Unit {
    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error($error)")
        onError.invoke(error)
    }
}
