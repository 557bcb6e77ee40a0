/*
 * Turns the navigation component's simple status reply for a sent destination into the caller's
 * success or failure lambda. Statuses are mapped onto VCSendNavigationStatus. Errors become
 * VCError values, and code 30600 is unwrapped to its subError.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationError
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus
import com.obreno.cd2.careasyapps_navigation_component.NavigationSimpleStatusCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class SendDestinationCallback(
    private val success: (status: VCSendNavigationStatus) -> Unit,
    private val failure: (error: VCError) -> Unit
) : NavigationSimpleStatusCallback {

    override fun result(status: CeaNavigationStatus) {
        PIMSLogger.v("sendDestination.result: ")
        PIMSLogger.v("status: $status")
        success(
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
        PIMSLogger.v("sendDestination.error: ")
        PIMSLogger.v("error: $error")
        // For 30600 the subError's code and description go out as a CeaError. Other codes keep the
        // outer values as a NavigationError.
        if (error.code == 30600)
            failure(VCError.CeaError(error.subError.code, error.subError.description))
        else
            failure(VCError.NavigationError(error.code, error.description))
    }
}
