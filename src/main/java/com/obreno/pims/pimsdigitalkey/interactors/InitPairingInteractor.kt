/*
 * Starts pairing for a VIN through the repository's setInitPairing call. It logs the response and
 * converts it into an InteractorResult holding an InitPairingResponse or an error.
 */
package com.obreno.pims.pimsdigitalkey.interactors

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.pimsdigitalkey.data.model.InitPairingResponse
import com.obreno.pims.pimsdigitalkey.data.repository.Repository

class InitPairingInteractor(
    private val repository: Repository
) {

    suspend fun execute(vin: String): InteractorResult<InitPairingResponse> {

        PIMSLogger.v("")

        // Each execute call sends a new request. Nothing is cached here, so repeated calls repeat
        // the repository call.
        val result = repository.setInitPairing(vin).dLog()
        // Success becomes InteractorResult.Success with the response. Failure becomes
        // InteractorResult.Failure carrying the same error object.
        return when (result) {
            is NetworkResponse.Success -> InteractorResult.Success(result.response)
            is NetworkResponse.Failure -> InteractorResult.Failure(error = result.error)
        }
    }
}
