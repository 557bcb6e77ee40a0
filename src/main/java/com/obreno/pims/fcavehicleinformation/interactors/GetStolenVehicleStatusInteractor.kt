/*
 * Asks the repository for the stolen-vehicle status of one VIN and hands back its Either, with the
 * VIN passed through dLog first. Each branch is rebuilt into a new Positive or Negative rather
 * than returned as is, so a failure's PIMSError passes through wLog before it reaches the caller.
 */
package com.obreno.pims.fcavehicleinformation.interactors

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcavehicleinformation.model.StolenVehicleResponse
import com.obreno.pims.fcavehicleinformation.repositories.GetInformationRepository

class GetStolenVehicleStatusInteractor constructor(private val repository: GetInformationRepository) {

    suspend fun execute(vin: String): Either<StolenVehicleResponse, PIMSError> {
        PIMSLogger.v("")

        return when (val result = repository.getStolenVehicleStatus(vin.dLog())) {
            is Either.Positive -> Either.Positive(result.value)
            is Either.Negative -> Either.Negative(result.value.wLog())
        }
    }

}
