/*
 * Fetches remote vehicle information for one VIN as a DigitalKeyResponse. It wraps the
 * repository's NetworkResponse into an InteractorResult so callers only deal with Success or
 * Failure.
 */
package com.obreno.pims.pimsdigitalkey.interactors

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.pimsdigitalkey.data.model.DigitalKeyResponse
import com.obreno.pims.pimsdigitalkey.data.repository.Repository

class GetVehicleInformationInteractor(
    private val repository: Repository
) {

    suspend fun execute(vin: String): InteractorResult<DigitalKeyResponse> {

        PIMSLogger.v("")

        // The call suspends until the repository returns. The response is logged first, then its
        // Success or Failure case chooses the result.
        val result = repository.getVehicleInformationRemote(vin).dLog()
        // A Success passes its response on as the payload. A Failure keeps only its error, and any
        // other response data is dropped.
        return when (result) {
            is NetworkResponse.Success -> InteractorResult.Success(result.response)
            is NetworkResponse.Failure -> InteractorResult.Failure(error = result.error)
        }
    }
}
