/*
 * Passes a Boolean signal value straight to the result callback; null or any other type yields a
 * no-value error naming the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class MuteResultHandler(
    private val result: (Boolean) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is Boolean) {
            result.invoke(value)
        } else {
            error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
