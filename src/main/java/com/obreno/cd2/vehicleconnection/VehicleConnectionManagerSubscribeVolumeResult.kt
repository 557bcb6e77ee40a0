/*
 * Logs each Int volume value, then forwards it unchanged to onResult without any range check.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeVolumeResult(private val onResult: (volume: Int) -> Unit) : (Int) -> Unit {
    override fun invoke(volume: Int) {
        PIMSLogger.d("<<< result($volume)")
        onResult.invoke(volume)
    }
}
