/*
 * Wraps a result callback as a function value: each call first logs the received
 * VCFrequencyRanges, then passes that same object on to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class FrequencyRangesResult(private val onResult: (result: VCFrequencyRanges) -> Unit) : (VCFrequencyRanges) -> Unit {

    override fun invoke(result: VCFrequencyRanges) = PIMSLogger.d("<<< result($result)")
        .also { onResult(result) }


}
