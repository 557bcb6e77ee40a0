/*
 * Wraps a result callback as a function value: each call first logs the received VCPreset list,
 * then passes that same list to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class PresetsResult(private val onResult: (result: List<VCPreset>) -> Unit) : (List<VCPreset>) -> Unit {

    override fun invoke(result: List<VCPreset>) = PIMSLogger.d("<<< result($result)")
        .also { onResult(result) }


}
