package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCRadioMetadata
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioMetadataResult(private val result: (metadata: VCRadioMetadata) -> Unit): (VCRadioMetadata) -> Unit {
    override fun invoke(it: VCRadioMetadata) {
        // Logging happens first, so the metadata appears in the log even if result throws.
        PIMSLogger.d("<<< result($it)")
        result.invoke(it)
    }
}
