/*
 * Handles one answer to a stuck-trip acknowledgement. A false flag ends the process through
 * onFinish. A true flag asks the manager to acknowledge the trip after tripNumber, passing the
 * same onFinish along.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class FixTripsStuckAckCallback (
    private val onFinish: () -> Unit,
    private val manager: CeaManager,
    private val device: CeaSmartAppsDevice,
    private val tripNumber: Int
) : (Boolean) -> Unit {

    override fun invoke(appErrorCode: Boolean) {
        PIMSLogger.v("fixTripsStuckAck.success: ")
        PIMSLogger.v("appErrorCode: $appErrorCode")
        if (!appErrorCode) {
            //Trips are fixed
            onFinish()
        } else {
            //Acknowledge the next trip
            manager.fixTripsStuckAck(device, tripNumber + 1, onFinish)
        }
    }
}
