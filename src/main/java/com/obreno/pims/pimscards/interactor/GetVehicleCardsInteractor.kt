package com.obreno.pims.pimscards.interactor

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.pimscards.api.Repository

/**
 * Use case used to get cards status from the vehicle.
 */
class GetVehicleCardsInteractor(private val repository: Repository) {

    suspend fun execute(carAssociationId: String, transactionId: String): InteractorResult<String> {
        PIMSLogger.d("carAssociationId: $carAssociationId, transactionId: $transactionId")

        // The status is returned by its CarStatus name as it stands, e.g. "contactingCar". A
        // failure passes on the repository error, which may be null.
        return when (val repoResult = repository.getVehicleCardsStatus(carAssociationId, transactionId).dLog()) {
            is NetworkResponse.Success -> InteractorResult.Success(repoResult.response.status.name)
            is NetworkResponse.Failure -> InteractorResult.Failure(repoResult.error)
        }
    }
}
