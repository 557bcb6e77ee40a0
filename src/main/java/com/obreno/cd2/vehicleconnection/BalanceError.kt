/*
 * Wraps an error callback as a function value: each call logs the VCError through PIMSLogger.d,
 * then hands it to onError.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class BalanceError(private val onError: (error: VCError) -> Unit) : (VCError) -> Unit {

    override fun invoke(error: VCError) = PIMSLogger.d("<<< error($error)")
        .also { onError(error) }


}
