/*
 * Base class for the step-building interactors. It shares the steps manager with subclasses and
 * offers a cached path that logs its inputs and passes existing steps straight to the manager's
 * check.
 */
package com.obreno.pims.uvs.interactors.commands

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.uvs.CheckStepsManager
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.models.Steps

open class BaseCommandInteractor(
    val stepsManager: CheckStepsManager
) {

    suspend fun executeWithCache(
        steps: Steps,
        resetSteps: Boolean,
        transactionId: String
    ): InteractorResult<Steps> {
        PIMSLogger.v("steps: $steps, resetSteps: $resetSteps, transactionId: $transactionId")

        return stepsManager.checkSteps(steps, resetSteps, transactionId)
    }
}
