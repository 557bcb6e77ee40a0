/*
 * Turns a text-based coordinate lookup into caller lambdas, the same way as
 * CoordinatesFromIntentCallback. A found location is copied into a VCNavigationLocation and passed
 * to success. A failure is turned into a VCError and passed to failure.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationError
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationLocation
import com.obreno.cd2.careasyapps_navigation_component.GetCoordinatesCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class CoordinatesFromTextCallback(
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
        // Code 30600 is reported through its subError as a CeaError, so the outer code and
        // description never reach the caller in that case. Every other code becomes a
        // NavigationError.
        if (error.code == 30600)
            failure(VCError.CeaError(error.subError.code, error.subError.description))
        else
            failure(VCError.NavigationError(error.code, error.description))
    }
}
