/*
 * Builds radio info from a JSON object signal: the object is decoded as a presets response and
 * then converted with toVCRadioInfo. Values that are not JSON objects, and any exception while
 * decoding or converting, end in a no-value error naming the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.GetPresetsResponse
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCRadioInfo
import com.obreno.cd2.vehicleconnection.model.toVCRadioInfo
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import kotlinx.serialization.decodeFromString
import org.json.JSONObject

internal class RadioInfoSignalHandler(
    private val impl: VehicleConnectionImpl,
    private val result: (VCRadioInfo?) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is JSONObject) {
            try {
                // Any Throwable from decoding, from the conversion or from the result callback
                // itself is logged and then turned into a no-value error.
                result.invoke(impl.jsonSerializer.decodeFromString<GetPresetsResponse>(value.toString()).toVCRadioInfo())
            } catch (e: Throwable) {
                PIMSLogger.d(e)
                error.invoke(VCError.NoValueReceivedError(signal))
            }
        } else {
            error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
