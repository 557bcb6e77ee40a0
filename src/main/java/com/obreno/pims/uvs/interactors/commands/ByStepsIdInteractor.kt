/*
 * Routes a cached steps object to the interactor that matches its origin. A non-blank car
 * association id takes precedence, then non-empty service codes. Otherwise it fails as steps not
 * found for the given id.
 */
package com.obreno.pims.uvs.interactors.commands

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.models.Steps
import com.obreno.pims.uvs.utils.PimsErrorFactory

class ByStepsIdInteractor(
    private val carAssociationInteractor: ByCarAssociationInteractor,
    private val servicesInteractor: ByServicesInteractor
) {

    suspend fun executeWithCache(
        stepsID: String,
        steps: Steps,
        resetSteps: Boolean,
        transactionId: String
    ): InteractorResult<Steps> {
        PIMSLogger.v("stepsID: $stepsID, steps: $steps, resetSteps: $resetSteps")

        // Both branches call the same inherited executeWithCache, so the choice only decides which
        // interactor's steps manager runs it.
        return when {
            steps.carAssociationId.isNotBlank() ->
                carAssociationInteractor.executeWithCache(steps, resetSteps, transactionId)
            steps.serviceCodes.isNotEmpty() ->
                servicesInteractor.executeWithCache(steps, resetSteps, transactionId)
            else ->
                InteractorResult.Failure(PimsErrorFactory.stepsNotFound(stepsID))
        }
    }
}
