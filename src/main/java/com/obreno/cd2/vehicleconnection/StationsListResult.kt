/*
 * Wraps a result callback as a function value: each call first logs the received VCStation list,
 * then passes that same list to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class StationsListResult(private val onResult: (result: List<VCStation>) -> Unit) : (List<VCStation>) -> Unit {

    override fun invoke(result: List<VCStation>) = PIMSLogger.d("<<< result($result)")
        .also { onResult(result) }
}
