/*
 * Forwards each VCUserCode to onResult after logging it; the log call runs first, so an exception
 * from onResult still leaves the entry.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCUserCode
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeUserCodeInfoResult(private val onResult: (infos: VCUserCode) -> Unit) : (VCUserCode) -> Unit {
    override fun invoke(userCodeInfo: VCUserCode) {
        PIMSLogger.d("<<< result($userCodeInfo)")
        onResult.invoke(userCodeInfo)
    }
}
