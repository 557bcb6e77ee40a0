/*
 * Handles the same intent-based destination reply as SendDestinationFromIntentCallback, but
 * reports status in the narrower VCSendNavigationStatus form. The location is converted with
 * toVCLocation and handed to success together with the mapped status. Errors reach failure as a
 * VCError, using the subError when the code is 30600.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationError
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationLocation
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus
import com.obreno.cd2.careasyapps_navigation_component.NavigationStatusCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus
import com.obreno.cd2.vehicleconnection.utils.toVCLocation
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class SendDestinationFromIntentSendStatusCallback(
    private val success: (location: VCNavigationLocation, status: VCSendNavigationStatus) -> Unit,
    private val failure: (error: VCError) -> Unit
) : NavigationStatusCallback {

    override fun result(location: CeaNavigationLocation, status: CeaNavigationStatus) {
        PIMSLogger.v("sendDestinationFromIntent.result: ")
        PIMSLogger.v("location: $location")
        PIMSLogger.v("status: $status")
        success(
            location.toVCLocation(),
            when (status) {
                CeaNavigationStatus.SENT -> {
                    VCSendNavigationStatus.NAVIGATION_SENT
                }
                CeaNavigationStatus.NOT_AVAILABLE -> {
                    VCSendNavigationStatus.NAVIGATION_NOT_AVAILABLE
                }
                else -> VCSendNavigationStatus.NAVIGATION_UNKNOWN
            }
        )
    }

    override fun error(error: CeaNavigationError) {
        PIMSLogger.v("sendDestinationFromIntent.error: ")
        PIMSLogger.v("error: $error")
        // For 30600 the outer error is replaced by the subError's code and description in a
        // CeaError. Other codes become a NavigationError.
        if (error.code == 30600)
            failure(VCError.CeaError(error.subError.code, error.subError.description))
        else
            failure(VCError.NavigationError(error.code, error.description))
    }
}
