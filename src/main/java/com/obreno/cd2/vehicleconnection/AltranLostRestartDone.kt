package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Discovery restarted after the loss; only logged.
 */
internal class AltranLostRestartDone : () -> Unit {

    override fun invoke() {
        PIMSLogger.d("<<< restartDiscover done")
    }
}
