/*
 * Wraps a result callback as a function value: each call first logs the received VCEqualizer, then
 * passes that same object to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCEqualizer
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class EqualizerResult(private val onResult: (result: VCEqualizer) -> Unit) : (VCEqualizer) -> Unit {

    override fun invoke(result: VCEqualizer) = PIMSLogger.d("<<< result($result)")
        .also { onResult(result) }


}
