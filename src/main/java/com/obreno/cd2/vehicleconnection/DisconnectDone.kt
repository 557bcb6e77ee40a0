/*
 * Completion handler that logs, then reports a finished disconnect through the disconnect
 * callback's onSuccess.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCDisconnectCallback
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class DisconnectDone(private val callback: VCDisconnectCallback) : () -> Unit {

    override fun invoke() {
        PIMSLogger.d("<<< ")
        callback.onSuccess()
    }
}
