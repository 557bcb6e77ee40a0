/*
 * Wraps an error callback so each VCError is logged at debug level before being forwarded
 * unchanged.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class SwitchMuteError (private val error: (VCError) -> Unit) : (VCError) -> Unit {
    override fun invoke(it: VCError) {
        PIMSLogger.d("<<< error($it)")
        error(it)
    }
}
