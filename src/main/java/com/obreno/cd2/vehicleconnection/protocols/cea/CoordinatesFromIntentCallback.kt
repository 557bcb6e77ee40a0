/*
 * Adapts a navigation-component coordinates callback into two lambdas supplied by the caller. When
 * a location is found, its latitude, longitude and address are copied into a VCNavigationLocation
 * and passed to success. When the lookup fails, the error is turned into a VCError and passed to
 * failure. Both paths log verbosely before forwarding.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationError
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationLocation
import com.obreno.cd2.careasyapps_navigation_component.GetCoordinatesCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class CoordinatesFromIntentCallback(
    private val success: (location: VCNavigationLocation) -> Unit,
    private val failure: (error: VCError) -> Unit
) : GetCoordinatesCallback {

    override fun result(location: CeaNavigationLocation) {
        PIMSLogger.v("getCoordinatesFromIntent.result: ")
        PIMSLogger.v("location: $location")
        success(
            VCNavigationLocation(location.latitude, location.longitude, location.address)
        )
    }

    override fun error(error: CeaNavigationError) {
        PIMSLogger.v("getCoordinatesFromIntent.error: ")
        PIMSLogger.v("error: $error")
        // For code 30600 the subError's code and description are reported as a CeaError. Any other
        // code keeps the outer code and description as a NavigationError.
        if (error.code == 30600)
            failure(VCError.CeaError(error.subError.code, error.subError.description))
        else
            failure(VCError.NavigationError(error.code, error.description))
    }
}
