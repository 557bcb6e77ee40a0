/*
 * Wraps a no-argument callback: each call writes a log line through PIMSLogger.d first, then runs
 * onSuccess.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class PreviousSuccess(private val onSuccess: () -> Unit) : () -> Unit {

    override fun invoke() = PIMSLogger.d("<<< success()")
        .also { onSuccess() }
}
