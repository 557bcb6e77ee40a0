package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCMediaRadioStatus
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioStatusResult(private val result: (status: VCMediaRadioStatus) -> Unit): (VCMediaRadioStatus) -> Unit {
    override fun invoke(it: VCMediaRadioStatus) {
        // The status is rendered through its toString, then passed on as the same object.
        PIMSLogger.d("<<< result(VCMediaRadioStatus: $it")
        result.invoke(it)
    }
}
