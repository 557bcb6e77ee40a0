/*
 * Logs the station list at debug level, then forwards the same list object to the wrapped onResult
 * callback.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class VehicleConnectionManagerStartStationListScanResult(
    private val onResult: (List<VCStation>) -> Unit
) : (List<VCStation>) -> Unit {
    override fun invoke(result: List<VCStation>) {
        // The list's string form includes every element, so a long list gives a long log line.
        PIMSLogger.d("<<< result($result)")
        onResult(result)
    }
}
