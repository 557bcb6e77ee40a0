/*
 * Adapts the success result of a send-destination request into a VCSendDestinationCallback: the
 * navigation location and status are logged together, then passed in the same order to onSuccess.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCSendDestinationCallback
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCNavigationStatus
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * As a Kotlin function type, an instance can be passed anywhere a (location, status) lambda is
 * expected.
 */
internal class VehicleConnectionImplSendDestinationFromTextSuccess(private val callback: VCSendDestinationCallback) : (VCNavigationLocation, VCNavigationStatus) -> Unit {
    override fun invoke(location:  VCNavigationLocation, status: VCNavigationStatus) {
        PIMSLogger.d("<<< location: $location, status: $status")
        callback.onSuccess(location, status)
    }
}
