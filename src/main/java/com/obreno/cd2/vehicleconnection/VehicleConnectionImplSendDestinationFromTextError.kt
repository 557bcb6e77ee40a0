/*
 * Adapts a VCError result into a VCSendDestinationCallback: each error is logged at debug level
 * with a "<<<" prefix, then passed unchanged to the callback's onError.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCSendDestinationCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class VehicleConnectionImplSendDestinationFromTextError(private val callback: VCSendDestinationCallback) : (VCError) -> Unit {
    override fun invoke(error:  VCError) {
        PIMSLogger.d("<<< error: $error")
        callback.onError(error)
    }
}
