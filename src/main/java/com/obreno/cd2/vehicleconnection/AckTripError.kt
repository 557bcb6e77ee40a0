/*
 * Logs a VCError and forwards it unchanged to the trip acknowledgement callback's onError.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCAckTripCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class AckTripError(private val callback: VCAckTripCallback) : (VCError) -> Unit {

    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< error: $error")
        callback.onError(error)
    }
}
