package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCRadioInfo
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioInfoResult(private val result: (infos: VCRadioInfo) -> Unit): (VCRadioInfo) -> Unit {
    override fun invoke(it: VCRadioInfo) {
        // The string template uses the info's toString, so that output shapes the log.
        PIMSLogger.d("<<< result($it)")
        result.invoke(it)
    }
}
