/*
 * Parameterless completion handler that logs, then reports success through the trip
 * acknowledgement callback's onSuccess.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCAckTripCallback
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class AckTripSuccess(private val callback: VCAckTripCallback) : () -> Unit {

    override fun invoke() {
        PIMSLogger.d("<<< ")
        callback.onSuccess()
    }
}
