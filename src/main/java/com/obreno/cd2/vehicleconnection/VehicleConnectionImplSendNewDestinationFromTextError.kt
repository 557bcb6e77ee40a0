/*
 * Adapts a VCError into a VCSendNewDestinationCallback: each error is logged at debug level with a
 * "<<<" prefix, then handed unchanged to the callback's onError.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCSendNewDestinationCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class VehicleConnectionImplSendNewDestinationFromTextError(private val callback: VCSendNewDestinationCallback) : (VCError) -> Unit {
    override fun invoke(error:  VCError) {
        PIMSLogger.d("<<< error: $error")
        callback.onError(error)
    }
}
