/*
 * Wraps a no-argument success callback, logging a debug line before calling it.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class SwitchMuteSuccess (private val success: () -> Unit) : () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        success()
    }
}
