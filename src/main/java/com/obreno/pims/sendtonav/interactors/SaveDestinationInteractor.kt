/*
 * Saves a destination for a vehicle through the preferences repository and reports the outcome
 * through a callback rather than a return value. A null location fails immediately without
 * touching the repository; otherwise the repository's success or failure is mapped to an
 * interactor result.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.data.IPreferencesRepository
import com.obreno.pims.sendtonav.enums.NavigationStatus
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.model.SaveStoredDestination

/**
 * this interactor can be used to save a destination locally
 */
class SaveDestinationInteractor(
    private val repository: IPreferencesRepository
) {
    fun execute(
        vin: String, location: NavigationLocation?,
        result: (InteractorResult<NavigationStatus>) -> Unit
    ) {
        PIMSLogger.v("vin: $vin, location: $location")
        if (location == null) {
            val error = PIMSFoundationError.missingParameter("location")
            PIMSLogger.w(error.toString())
            result(InteractorResult.Failed(error))
        } else {
            // The result callback runs only when the repository invokes this lambda, so it may be
            // called after execute returns. A success is always reported as STORED.
            repository.saveDestination(vin, location) { dest ->
                PIMSLogger.d(dest.toString())
                when (dest) {
                    is SaveStoredDestination.Success -> result(InteractorResult.Success(NavigationStatus.STORED))
                    is SaveStoredDestination.Failed -> result(InteractorResult.Failed(dest.error))
                }
            }
        }
    }
}
