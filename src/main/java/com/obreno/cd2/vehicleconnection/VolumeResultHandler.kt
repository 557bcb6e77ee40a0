/*
 * Accepts only an Int signal value and passes it to result. Null or any other type, even a Long,
 * reports NoValueReceivedError with the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class VolumeResultHandler(
    private val result: (Int) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is Int) {
            result.invoke(value)
        } else {
            error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
