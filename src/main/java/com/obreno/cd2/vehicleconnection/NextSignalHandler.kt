/*
 * Treats only the integer 1 as a next event and reports true; any other value, such as 0, a
 * Boolean or null, reports a no-value error for the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class NextSignalHandler(
    private val result: (Boolean) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is Int && value == 1) {
            result.invoke(true)
        } else {
            error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
