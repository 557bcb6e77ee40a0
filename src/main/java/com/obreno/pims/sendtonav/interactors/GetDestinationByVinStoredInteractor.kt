/*
 * Looks up the destination stored for a VIN and returns it as an InteractorResult. The repository
 * answers through a callback, so execute suspends and resumes with Success, carrying a possibly
 * null destination, or with Failed, carrying the repository's error.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.data.IPreferencesRepository
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.model.StoredDestinationLoginVin
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class GetDestinationByVinStoredInteractor(private val repository: IPreferencesRepository) {
    suspend fun execute(vin: String): InteractorResult<NavigationLocation?> { PIMSLogger.v("vin: $vin")
        // If the repository never calls back, the caller stays suspended until it is cancelled.
        return suspendCancellableCoroutine {
            repository.retrieveDestinationLoginVin(vin) { result ->
                PIMSLogger.d(result.toString())
                when (result) {
                    is StoredDestinationLoginVin.Success -> it.resume(InteractorResult.Success(result.destination))
                    is StoredDestinationLoginVin.Failed -> it.resume(InteractorResult.Failed(result.error))
                }
            }
        }
    }
}
