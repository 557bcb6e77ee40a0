/*
 * Reacts to the device's trip-count reply while clearing stuck trips. A numeric count of zero
 * finishes at once. Any other number calls onUpdate and asks the manager to acknowledge
 * lastTripNumber, with the outcome handled by fixTripsStuckResult. A missing or non-numeric count,
 * or a device error, ends in onFailure.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.ICallbackListener
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class FixTripsStuckListener(
    private val onFinish: () -> Unit,
    private val onUpdate: () -> Unit,
    private val manager: CeaManager,
    private val device: CeaSmartAppsDevice,
    private val lastTripNumber: Int,
    private val onFailure: () -> Unit
) : ICallbackListener {

    override fun result(inDevice: CeaDevice, data: Map<Any, Any>) {
        PIMSLogger.v("fixTripsStuck.result: ")
        PIMSLogger.v("data: $data")
        if (data["CEA.SmartApps.TripCount"] is Number) {
            when (data["CEA.SmartApps.TripCount"]) {
                // The match uses equals, so only a boxed Int zero takes this branch. A Long or
                // Double zero falls to else and triggers an acknowledgement.
                0 -> onFinish()
                else -> {
                    onUpdate()
                    manager.fixTripsStuckAck(
                        device,
                        lastTripNumber,
                        fixTripsStuckResult(
                            onUpdate,
                            onFinish
                        )
                    )
                }
            }
        } else {
            //Fail to make acknowledge
            onFailure()
        }
    }

    /**
     * The device error is not inspected; any error leads to the same onFailure.
     */
    override fun error(device: CeaDevice, error: CeaError) {
        //Fail to make acknowledge
        onFailure()
    }
}
