/*
 * Wraps a String signal value as-is in radio metadata for the result callback; null or any value
 * that is not a String reports a no-value error for the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCRadioMetadata

internal class RadioMetadataSignalHandler(
    private val result: (VCRadioMetadata) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is String) {
            result.invoke(VCRadioMetadata(value))
        } else {
            error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
