package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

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
