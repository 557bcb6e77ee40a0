/*
 * Loads the digital key password pairing info for a VIN through the repository. It logs the
 * network response and turns it into an InteractorResult for callers.
 */
package com.obreno.pims.pimsdigitalkey.interactors

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.pimsdigitalkey.data.model.PwdPairingInfoResponse
import com.obreno.pims.pimsdigitalkey.data.repository.Repository

class DigitalKeyConfigurationDataInteractor(
    private val repository: Repository
) {

    suspend fun execute(vin: String): InteractorResult<PwdPairingInfoResponse> {

        PIMSLogger.v("")

        // The when below matches the value that dLog returns, so logging happens before the result
        // is mapped.
        val result = repository.getDigitalKeyPwd(vin).dLog()
        // The when is an expression, so these two branches must cover every NetworkResponse case.
        // The failure's error is passed on unchanged.
        return when (result) {
            is NetworkResponse.Success -> InteractorResult.Success(result.response)
            is NetworkResponse.Failure -> InteractorResult.Failure(error = result.error)
        }
    }
}
