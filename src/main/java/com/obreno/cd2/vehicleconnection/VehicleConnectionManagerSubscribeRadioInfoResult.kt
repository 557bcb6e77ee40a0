/*
 * Adapts onResult into a callable that logs each VCRadioInfo through its string form, then
 * forwards the same object to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCRadioInfo
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioInfoResult(private val onResult: (infos: VCRadioInfo) -> Unit): (VCRadioInfo) -> Unit {
    override fun invoke(radioInfo: VCRadioInfo) {
        PIMSLogger.d("<<< result($radioInfo)")
        onResult.invoke(radioInfo)
    }
}
