package com.obreno.pims.carkey.interactors

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.carkey.repositories.MediumKilometerRepository

/**
 * Adds no validation, so arguments reach the repository unchanged.
 */
class MediumKilometerInteractor(private val repository: MediumKilometerRepository) {

    /**
     * Interact with repository
     * to request to send vehicle medium kilometer and medium kilometer time
     * @return Either<Unit, PIMSError> positive or negative, depending on the result.
     */
    suspend fun execute(carAssociationID: String, mileage: Int, time: Long): Either<Unit, PIMSError> {
        // Logs all three arguments, including the association ID, at debug level.
        PIMSLogger.d("carAssociationID: $carAssociationID, mileage: $mileage, time: $time")
        // The repository's result is logged, then returned as is.
        return repository.setMediumKilometer(
            carAssociationID,
            mileage,
            time
        ).dLog()
    }
}
