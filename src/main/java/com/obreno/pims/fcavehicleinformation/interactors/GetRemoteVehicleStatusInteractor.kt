/*
 * Asks GetInformationRepository for the remote status of the given VIN and returns the typed
 * GetVehicleRemoteStatusResponse without converting it to a map.
 */
package com.obreno.pims.fcavehicleinformation.interactors

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcavehicleinformation.model.GetVehicleRemoteStatusResponse
import com.obreno.pims.fcavehicleinformation.repositories.GetInformationRepository

class GetRemoteVehicleStatusInteractor(private val repository: GetInformationRepository) {

    suspend fun execute(vin: String): Either<GetVehicleRemoteStatusResponse, PIMSError> {

        PIMSLogger.v("")
        // dLog and wLog are applied inline, so the VIN sent to the repository and the error handed
        // back are the values those extensions return. A success value is rewrapped unchanged.
        return when (val result =
                repository.getRemoteVehicleStatus(vin.dLog())) {
            is Either.Positive -> Either.Positive(result.value)
            is Either.Negative -> Either.Negative(result.value.wLog())
        }

    }
}
