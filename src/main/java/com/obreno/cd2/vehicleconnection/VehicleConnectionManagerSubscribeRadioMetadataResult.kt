package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCRadioMetadata
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeRadioMetadataResult(private val onResult: (metadata: VCRadioMetadata) -> Unit): (VCRadioMetadata) -> Unit {
    override fun invoke(metadata: VCRadioMetadata) {
        // Logging happens first, so the metadata appears in the log even if onResult throws.
        PIMSLogger.d("<<< result($metadata)")
        onResult.invoke(metadata)
    }
}
