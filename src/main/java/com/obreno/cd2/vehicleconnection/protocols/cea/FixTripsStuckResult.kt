package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Completion of a stuck-trips fix once an acknowledgement went through: the caller is told of the
 * update, then that the fix is finished.
 */
internal fun fixTripsStuckResult(onUpdate: () -> Unit, onFinish: () -> Unit): () -> Unit = {
    PIMSLogger.v("fixTripsStuck.finished: ")
    onUpdate()
    onFinish()
}
