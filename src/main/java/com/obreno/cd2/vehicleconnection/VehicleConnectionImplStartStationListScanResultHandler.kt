/*
 * Turns the result of a station-list scan into a flat list of VCStation for the caller. A
 * JSONObject result goes through VehicleConnectionImpl.flatStationList. Any other value, including
 * null, is reported as NoValueReceivedError naming the scanned signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import org.json.JSONObject

internal class VehicleConnectionImplStartStationListScanResultHandler(
        private val onResult: (stationList: List<VCStation>) -> Unit,
        private val vehicleConnection: VehicleConnectionImpl,
        private val onError: (error: VCError) -> Unit,
        private val signal: String) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if(result is JSONObject) {
            // Anything thrown while flattening is logged and mapped to the same
            // NoValueReceivedError. The same happens to anything thrown inside onResult, since
            // that call is also inside the try.
            try {
                onResult(vehicleConnection.flatStationList(result))
            } catch (t: Throwable) {
                PIMSLogger.d(t)
                onError(VCError.NoValueReceivedError(signal))
            }
        } else
            onError(VCError.NoValueReceivedError(signal))
    }
}
