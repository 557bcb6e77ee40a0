/*
 * Turns onSuccess into a callable that logs a success entry before running it each time.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeVolumeSuccess(private val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() {
        PIMSLogger.d("<<< success()")
        onSuccess.invoke()
    }
}
