/*
 * Fetches the privacy result for a VIN and rebuilds it unchanged, keeping the payload of each of
 * Failure, Results and Success.
 */
package com.obreno.pims.btconnectivity.interactors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.models.Result
import com.obreno.pims.btconnectivity.providers.VehicleConnectionProvider

class GetPrivacyInteractor(private val vcProvider: VehicleConnectionProvider) {

    suspend fun execute(vin: String): Result<String> {
        PIMSLogger.d("vin: $vin")

        val privacyResult = vcProvider.getPrivacy(vin)
        PIMSLogger.d(privacyResult.toString())

        // With no else branch, this when expression compiles only if these three cases cover every
        // Result variant. Unlike the car data path, Results keeps its payload here.
        return when (privacyResult) {
            is Result.Failure -> Result.Failure(error = privacyResult.error)
            is Result.Results -> Result.Results(result = privacyResult.result)
            is Result.Success -> Result.Success(response = privacyResult.response)
        }
    }
}
