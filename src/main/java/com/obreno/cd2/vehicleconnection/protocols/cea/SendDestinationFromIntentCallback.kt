/*
 * Converts a destination-from-intent reply into caller lambdas that receive both the resolved
 * location and a status. The location goes through toVCLocation. The CeaNavigationStatus is mapped
 * one-to-one onto VCNavigationStatus for SENT, NOT_AVAILABLE and STORE. Errors become VCError
 * values, using the subError when the code is 30600.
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

internal class SendDestinationFromIntentCallback(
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
        // Code 30600 yields a CeaError built from the subError. Every other code is forwarded
        // unchanged as a NavigationError with the outer code and description.
        if (error.code == 30600)
            failure(VCError.CeaError(error.subError.code, error.subError.description))
        else
            failure(VCError.NavigationError(error.code, error.description))
    }
}
