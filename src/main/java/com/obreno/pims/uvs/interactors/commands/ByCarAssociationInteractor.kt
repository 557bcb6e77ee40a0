/*
 * Builds check steps for a car association in one of two ways. Online, it fetches the association
 * details and hands them to the steps manager. Offline, it reuses steps already held, but returns
 * a network error unless cached steps exist, no reset is requested and no step is still to do.
 * Only then does it fall through to the inherited cached check.
 */
package com.obreno.pims.uvs.interactors.commands

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.uvs.CheckStepsManager
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.interactors.base.CarAssociationIdInteractor
import com.obreno.pims.uvs.models.Steps
import com.obreno.pims.uvs.utils.PimsErrorFactory

class ByCarAssociationInteractor(
    private val carAssociationIdInteractor: CarAssociationIdInteractor,
    stepsManager: CheckStepsManager
) : BaseCommandInteractor(stepsManager) {

    suspend fun execute(
        carAssociationId: String,
        transactionId: String
    ): InteractorResult<Steps> {
        PIMSLogger.v("carAssociationId: $carAssociationId")

        // A lookup failure is rewrapped as a new Failure carrying the same error, because the
        // result type changes to Steps.
        return when (val result = carAssociationIdInteractor.execute(carAssociationId, transactionId)) {
            is InteractorResult.Failure -> {
                InteractorResult.Failure(result.error)
            }
            is InteractorResult.Success -> {
                val response = result.result

                stepsManager.createSteps(
                    carAssociationId = carAssociationId,
                    vin = response.vehicle.orEmpty(),
                    isCarKeysRequired = response.isCarKeyRequired,
                    isMediumKilometerRequired = response.isMediumKilometerRequired,
                    services = response.services.orEmpty(),
                    transactionId = transactionId
                )
            }
        }
    }

    suspend fun executeOffline(
        steps: Steps?,
        resetSteps: Boolean,
        transactionId: String
    ): InteractorResult<Steps> {
        PIMSLogger.v("steps: $steps, resetSteps: $resetSteps")

        if (steps == null || resetSteps) {
            return InteractorResult.Failure(PimsErrorFactory.networkError)
        }

        if(steps.getToDoSteps().isNotEmpty()) {
            PIMSLogger.w("There are still steps with TODO")
            return InteractorResult.Failure(PimsErrorFactory.networkError)
        }

        return executeWithCache(steps, resetSteps, transactionId)
    }
}
