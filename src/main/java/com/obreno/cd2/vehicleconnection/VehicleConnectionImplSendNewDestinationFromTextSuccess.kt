/*
 * Adapts the success result of a send-new-destination request into a VCSendNewDestinationCallback:
 * location and status are logged, then forwarded to onSuccess.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCSendNewDestinationCallback
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Unlike the send-destination success adapter, the status here is a VCSendNavigationStatus, so the
 * two adapters cannot be swapped.
 */
internal class VehicleConnectionImplSendNewDestinationFromTextSuccess(private val callback: VCSendNewDestinationCallback) : (VCNavigationLocation, VCSendNavigationStatus) -> Unit {
    override fun invoke(location:  VCNavigationLocation, status: VCSendNavigationStatus) {
        PIMSLogger.d("<<< location: $location, status: $status")
        callback.onSuccess(location, status)
    }
}
