/*
 * Asks the repository to start a card scan on the vehicle for the given association and
 * transaction, and maps the response onto InteractorResult. On success the result carries only
 * Unit; on failure it passes on the repository error, which may be null.
 */
package com.obreno.pims.pimscards.interactor

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.pimscards.api.Repository

/**
 * Use case used to set start cards scan to the vehicle.
 */
class SetVehicleCardsScanInteractor(private val repository: Repository) {

    suspend fun execute(carAssociationId: String, transactionId: String): InteractorResult<Unit> {
        PIMSLogger.d("carAssociationId: $carAssociationId, transactionId: $transactionId")

        val repoResult = repository.setVehicleCardsScanRemote(carAssociationId, transactionId)
        // The whole response is logged through toString before it is mapped.
        PIMSLogger.d(repoResult.toString())
        return when (repoResult) {
            is NetworkResponse.Success -> InteractorResult.Success(Unit)
            is NetworkResponse.Failure -> InteractorResult.Failure(repoResult.error)
        }
    }
}
