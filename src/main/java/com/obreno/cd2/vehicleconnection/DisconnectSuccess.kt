/*
 * Logs and reports a successful disconnect via onSuccess, matching the disconnect done handler.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCDisconnectCallback
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class DisconnectSuccess(private val callback: VCDisconnectCallback) : () -> Unit {

    override fun invoke() {
        PIMSLogger.d("<<< ")
        callback.onSuccess()
    }
}
