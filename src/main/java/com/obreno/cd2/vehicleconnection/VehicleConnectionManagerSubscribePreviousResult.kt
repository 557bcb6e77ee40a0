package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Logs each result before handing the same flag to the wrapped callback.
 */
class VehicleConnectionManagerSubscribePreviousResult(private val result: (hasPreviousMdp: Boolean) -> Unit): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        PIMSLogger.d("<<< result($it)")
        result.invoke(it)
    }
}
