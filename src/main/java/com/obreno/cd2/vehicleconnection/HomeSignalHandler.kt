package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class HomeSignalHandler(
    private val result: (Boolean) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String,
) : (Any?) -> Unit {
    /**
     * Any Int other than 1 maps to false; null or other types report NoValueReceivedError.
     */
    override fun invoke(value: Any?) {
        // The signal may arrive either as an integer flag or as a boolean
        when (value) {
            is Int -> result.invoke(value == 1)
            is Boolean -> result.invoke(value)
            else -> error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
