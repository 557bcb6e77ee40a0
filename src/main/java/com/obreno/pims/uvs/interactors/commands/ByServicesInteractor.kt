/*
 * Builds check steps from a list of service codes alone, logging them and delegating creation to
 * the inherited steps manager. The cached check path comes from the base class.
 */
package com.obreno.pims.uvs.interactors.commands

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.uvs.CheckStepsManager
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.models.Steps

class ByServicesInteractor(
    stepsManager: CheckStepsManager
) : BaseCommandInteractor(stepsManager) {

    suspend fun execute(services: List<String>, transactionId: String): InteractorResult<Steps> {
        PIMSLogger.v("services: $services")

        return stepsManager.createSteps(
            services = services,
            transactionId = transactionId
        )
    }
}
