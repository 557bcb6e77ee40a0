/*
 * Forwards each VCMediaRadioStatus to onResult after writing it to the debug log; because logging
 * comes first, the entry is kept even if onResult throws.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCMediaRadioStatus
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioStatusResult(private val onResult: (status: VCMediaRadioStatus) -> Unit): (VCMediaRadioStatus) -> Unit {
    override fun invoke(status: VCMediaRadioStatus) {
        PIMSLogger.d("<<< result(VCMediaRadioStatus: $status")
        onResult.invoke(status)
    }
}
