/*
 * Handles replies to sending a destination resolved from text, in two forms for callers that want
 * different status types. SendDestinationFromTextCallback maps SENT, NOT_AVAILABLE and STORE onto
 * VCNavigationStatus. SendDestinationFromTextSendStatusCallback maps only SENT and NOT_AVAILABLE
 * onto VCSendNavigationStatus and folds every other status into NAVIGATION_UNKNOWN. Both convert
 * the location with toVCLocation, pass it alongside the status, and translate errors the same way,
 * using the subError for code 30600.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationError
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationLocation
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus
import com.obreno.cd2.careasyapps_navigation_component.NavigationStatusCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCNavigationStatus
import com.obreno.cd2.vehicleconnection.utils.toVCLocation
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus

/**
 * Passes the location and the full status to success. A NOT_AVAILABLE or unknown status still
 * arrives through success, so callers must check the status value.
 */
internal class SendDestinationFromTextCallback(
    private val success: (location: VCNavigationLocation, status: VCNavigationStatus) -> Unit,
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
                    VCNavigationStatus.SENT
                }
                CeaNavigationStatus.NOT_AVAILABLE -> {
                    VCNavigationStatus.NOT_AVAILABLE
                }
                // STORE keeps its own value. Any status not listed lands on UNKNOWN.
                CeaNavigationStatus.STORE -> {
                    VCNavigationStatus.STORE
                }
                else -> VCNavigationStatus.UNKNOWN
            }
        )
    }

    override fun error(error: CeaNavigationError) {
        PIMSLogger.v("sendDestinationFromIntent.error: ")
        PIMSLogger.v("error: $error")
        // For 30600 the outer error is replaced by its subError's code and description in a
        // CeaError. Every other code is forwarded unchanged as a NavigationError.
        if (error.code == 30600)
            failure(VCError.CeaError(error.subError.code, error.subError.description))
        else
            failure(VCError.NavigationError(error.code, error.description))
    }
}

/**
 * Internal [NavigationStatusCallback] to relate to
 * [ICeaManager.sendDestinationFromText]
 * @param success [Function2]
 * @param failure [Function1]
 * */
internal class SendDestinationFromTextSendStatusCallback(
    private val success: (VCNavigationLocation, VCSendNavigationStatus) -> Unit,
    private val failure: (VCError) -> Unit
) : NavigationStatusCallback {

    /**
     * Reports the location and a send status. A NOT_AVAILABLE or unknown outcome is still
     * delivered through success rather than failure.
     */
    override fun result(location: CeaNavigationLocation, status: CeaNavigationStatus) {
        PIMSLogger.v("sendDestinationFromIntent.result: ")
        PIMSLogger.v("location: $location")
        PIMSLogger.v("status: $status")

        // The status is mapped first, so success receives a single ready value. STORE and any
        // other unlisted status become NAVIGATION_UNKNOWN.
        val sendNavigationStatus = when (status) {
            CeaNavigationStatus.SENT -> VCSendNavigationStatus.NAVIGATION_SENT
            CeaNavigationStatus.NOT_AVAILABLE -> VCSendNavigationStatus.NAVIGATION_NOT_AVAILABLE
            else -> VCSendNavigationStatus.NAVIGATION_UNKNOWN
        }
        success(location.toVCLocation(), sendNavigationStatus)
    }

    override fun error(error: CeaNavigationError) {
        PIMSLogger.v("sendDestinationFromIntent.error: ")
        PIMSLogger.v("error: $error")

        // 30600: the navigation error wraps a CEA error
        if (error.code == 30600) {
            // The outer code and description are dropped here; only the subError's values reach
            // the caller.
            failure(
                VCError.CeaError(error.subError.code, error.subError.description)
            )
        } else {
            // Codes other than 30600 keep the outer error's own code and description.
            failure(
                VCError.NavigationError(error.code, error.description)
            )
        }
    }

}
