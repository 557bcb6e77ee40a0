package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * The balance value is logged as-is, negatives included, before forwarding.
 */
internal class BalanceResult(private val onResult: (result: Int) -> Unit) : (result: Int) -> Unit {

    override fun invoke(result: Int) = PIMSLogger.d("<<< result($result)")
        .also { onResult(result) }


}
