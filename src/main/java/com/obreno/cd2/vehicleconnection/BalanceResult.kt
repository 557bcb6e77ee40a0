package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Narrows an untyped value to Int, naming the signal when no Int arrives.
 */
internal class BalanceResult(
        private val result: (Int) -> Unit,
        private val error: (VCError) -> Unit,
        private val signal: String) : (Any?) -> Unit {

    // Passes an Int value on; anything else is reported as no value received for the signal.
    override fun invoke(value: Any?) {
        // A null value also takes the error path, since null is not an Int.
        if (value is Int) {
            result(value)
        } else {
            error(VCError.NoValueReceivedError(signal))
        }
    }
}

/**
 * The balance value is logged as-is, negatives included, before forwarding.
 */
internal class BalanceResultLogger(private val onResult: (result: Int) -> Unit) : (Int) -> Unit {

    override fun invoke(result: Int) = PIMSLogger.d("<<< result($result)")
        .also { onResult(result) }


}
