/*
 * Looks up cached steps data for the stepsID parameter and runs it through the steps interactor
 * with reset set to false. It reports the next to-do step, keyed by the camel-cased form of its
 * name. A missing id or a cache miss ends in failure before the interactor runs. Each path reports
 * once and then calls callback.
 */
package com.obreno.pims.uvs.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.uvs.interactors.InteractorFactory
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.models.Steps
import com.obreno.pims.uvs.repository.CacheRepository
import com.obreno.pims.uvs.utils.PimsErrorFactory
import com.obreno.pims.uvs.utils.snakeToCamelCase
import com.obreno.pims.uvs.utils.toMap

/**
 * Gets steps information on a specified step id
 */
class GetSubscriptionStep(private val repository: CacheRepository,
                          private val interactors: InteractorFactory) : Command() {

    /**
     * This fixed filter is passed through to handleSuccess, where it is only logged and does not
     * narrow the steps.
     */
    private val filter = "All"

    override suspend fun execute(callback: () -> Unit) {
        // A null parameter becomes empty through orEmpty, so an absent id and an empty string both
        // give the missing-params failure.
        val stepsId = parameters?.get("stepsID") as String?
        withStepsId(stepsId.orEmpty(), false, filter, callback)
    }

    private suspend fun withStepsId(stepsId: String, reset: Boolean, filter: String, callback: () -> Unit) {
        if (stepsId.isEmpty()) {
            PIMSLogger.w("stepsId is empty")
            handleFailure(PimsErrorFactory.missingParams("stepsID"), callback)
            return
        }

        val steps = interactors.stepsInteractor()
        // A null result means nothing is cached for this id, and the interactor is never called
        // without cached data.
        val cachedData = repository.getStepsById(stepsId)
        if (cachedData == null) {
            handleFailure(PimsErrorFactory.stepsNotFound(stepsId), callback)
            return
        }

        // The transactionId comes from the Command base class, and the Success payload is cast to
        // Steps.
        when (val result = steps.executeWithCache(stepsId, cachedData, reset, transactionId)) {
            is InteractorResult.Failure -> handleFailure(result.error, callback)
            is InteractorResult.Success -> handleSuccess(result.result as Steps, filter, callback)
        }
    }

    private fun handleFailure(error: PIMSError, callback: () -> Unit) {
        PIMSLogger.w("error: $error")
        failure(error.asMap())
        callback()
    }

    private fun handleSuccess(steps: Steps, filter: String, callback: () -> Unit) {
        PIMSLogger.d("steps: $steps, filter: $filter")
        // If no to-do step remains, success still reports an empty map, so callers see success
        // rather than failure.
        steps.getNextToDoStep()?.apply {
            success(mapOf(name.name.snakeToCamelCase() to this.toMap()))
        } ?: success(emptyMap())
        callback()
    }
}
