/*
 * Checks a raw signal value: a String goes to result unchanged, while null or any other type
 * reports NoValueReceivedError carrying the signal name.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class UserCodeResultHandler(
    private val result: (String) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is String) {
            result.invoke(value)
        } else {
            error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
