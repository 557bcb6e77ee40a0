/*
 * Wraps a Boolean callback so each value is written to the debug log first, then passed unchanged
 * to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribePreviousResult(private val onResult: (hasPreviousMdp: Boolean) -> Unit): (Boolean) -> Unit {
    override fun invoke(hasPreviousMdp: Boolean) {
        PIMSLogger.d("<<< result($hasPreviousMdp)")
        onResult.invoke(hasPreviousMdp)
    }
}
