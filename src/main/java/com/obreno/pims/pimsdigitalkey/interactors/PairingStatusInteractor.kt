/*
 * Reads the pairing status for a VIN from the repository. It logs the network response and maps it
 * to an InteractorResult with a PairingStatusResponse or the failure's error.
 */
package com.obreno.pims.pimsdigitalkey.interactors

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.pimsdigitalkey.data.model.PairingStatusResponse
import com.obreno.pims.pimsdigitalkey.data.repository.Repository

class PairingStatusInteractor(
    private val repository: Repository
) {

    suspend fun execute(vin: String): InteractorResult<PairingStatusResponse> {

        PIMSLogger.v("")

        // The status is read once per call. A caller that polls must call execute again, because
        // each call makes its own request.
        val result = repository.getPairingStatus(vin).dLog()
        // Failure's error is nullable in InteractorResult, so callers must handle a failure that
        // has no error details.
        return when (result) {
            is NetworkResponse.Success -> InteractorResult.Success(result.response)
            is NetworkResponse.Failure -> InteractorResult.Failure(error = result.error)
        }
    }
}
