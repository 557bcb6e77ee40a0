/*
 * Fetches car data from the provider and rewraps it. Failure and Success keep their error or
 * response, and any other Result variant becomes a Results with an empty string.
 */
package com.obreno.pims.btconnectivity.interactors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.models.Result
import com.obreno.pims.btconnectivity.providers.VehicleConnectionProvider

internal class GetCarDataInteractor(private val vcProvider: VehicleConnectionProvider) {

    suspend fun execute(): Result<String> {
        PIMSLogger.v("")

        val carDataResult = vcProvider.getCarData()
        PIMSLogger.d(carDataResult.toString())

        return when (carDataResult) {
            is Result.Failure -> Result.Failure(error = carDataResult.error)
            is Result.Success -> Result.Success(response = carDataResult.response)
            else -> Result.Results(result = "")
        }
    }
}
