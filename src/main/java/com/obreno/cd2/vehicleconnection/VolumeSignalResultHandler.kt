/*
 * Used by SubscribeVolumeStart to check volume signal values: an Int reaches result, while null or
 * another type reports NoValueReceivedError with the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class VolumeSignalResultHandler(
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
