/*
 * Turns a signal value into equalizer settings: a JSON object is decoded with the connection's
 * serializer and passed to the result callback. A value that is not a JSON object, or any failure
 * while decoding, becomes a no-value error naming the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCEqualizer
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import kotlinx.serialization.decodeFromString
import org.json.JSONObject

internal class EqualizerSignalHandler(
    private val impl: VehicleConnectionImpl,
    private val result: (VCEqualizer) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is JSONObject) {
            try {
                // The object is turned back into text because decodeFromString takes a string, and
                // any Throwable here, including one thrown by the result callback, is logged and
                // reported as a no-value error.
                result.invoke(impl.jsonSerializer.decodeFromString<VCEqualizer>(value.toString()))
            } catch (e: Throwable) {
                PIMSLogger.d(e)
                error.invoke(VCError.NoValueReceivedError(signal))
            }
        } else {
            error.invoke(VCError.NoValueReceivedError(signal))
        }
    }
}
