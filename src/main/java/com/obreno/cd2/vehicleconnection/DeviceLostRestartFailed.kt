package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Discovery could not be restarted after the loss; only logged.
 */
internal class DeviceLostRestartFailed : (VCError) -> Unit {

    override fun invoke(error: VCError) {
        PIMSLogger.d("<<< restartDiscover error: $error")
    }
}
