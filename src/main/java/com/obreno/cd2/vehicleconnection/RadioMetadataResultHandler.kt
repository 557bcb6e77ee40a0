/*
 * Converts a raw signal value into radio metadata: a String is wrapped in VCRadioMetadata and
 * passed to result, and anything else reports NoValueReceivedError naming the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCRadioMetadata

internal class RadioMetadataResultHandler(
    private val result: (VCRadioMetadata) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value also fails this check and goes to error.
        if (value is String) {
            val metadata = VCRadioMetadata(value)

            result.invoke(metadata)
        } else {
            error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
