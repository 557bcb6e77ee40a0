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

/**
 * Internal [NavigationStatusCallback] to relate to
 * [ICeaManager.sendDestinationFromText]
 * @param success [Function2]
 * @param failure [Function1]
 * */
internal class SendDestinationFromTextCallback(
    private val success: (VCNavigationLocation, VCSendNavigationStatus) -> Unit,
    private val failure: (VCError) -> Unit
) : NavigationStatusCallback {

    /**
     * Any status other than SENT or NOT_AVAILABLE becomes NAVIGATION_UNKNOWN, so a status this
     * code does not know still reaches success, not failure.
     */
    override fun result(location: CeaNavigationLocation, status: CeaNavigationStatus) {
        PIMSLogger.v("sendDestinationFromIntent.result: ")
        PIMSLogger.v("location: $location")
        PIMSLogger.v("status: $status")

        val sendNavigationStatus = when (status) {
            CeaNavigationStatus.SENT -> VCSendNavigationStatus.NAVIGATION_SENT
            CeaNavigationStatus.NOT_AVAILABLE -> VCSendNavigationStatus.NAVIGATION_NOT_AVAILABLE
            else -> VCSendNavigationStatus.NAVIGATION_UNKNOWN
        }
        // success fires for every status, not only SENT; callers must check the status to learn
        // whether the car took the destination.
        success(location.toVCLocation(), sendNavigationStatus)
    }

    override fun error(error: CeaNavigationError) {
        PIMSLogger.v("sendDestinationFromIntent.error: ")
        PIMSLogger.v("error: $error")

        // 30600: the navigation error wraps a CEA error
        if (error.code == 30600) {
            // The sub-error's code and description replace the outer ones, so callers see the
            // wrapped CEA code rather than 30600.
            failure(
                VCError.CeaError(error.subError.code, error.subError.description)
            )
        } else {
            failure(
                VCError.NavigationError(error.code, error.description)
            )
        }
    }

}
