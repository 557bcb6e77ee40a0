/*
 * Checks this command's parameters and then returns a Steps result. With a steps ID it reads the
 * cached entry; with a car association ID it calls an interactor chosen by whether an entry is
 * cached, whether the device is connected and the reset flag. execute reads resetSteps and then
 * stepsStatus, and only after both pass does it pick a path. Each path ends in exactly one call to
 * handleFailure or handleSuccess. Each of these reports through failure or success and then
 * invokes the callback. The stepsStatus text is passed unchanged to Steps.toMap as the filter.
 */
package com.obreno.pims.uvs.commands

import android.content.Context

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.uvs.interactors.InteractorFactory
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.interactors.commands.ByCarAssociationInteractor
import com.obreno.pims.uvs.models.Steps
import com.obreno.pims.uvs.repository.CacheRepository
import com.obreno.pims.uvs.utils.PimsErrorFactory
import com.obreno.pims.uvs.utils.isConnected
import com.obreno.pims.uvs.utils.toMap

class GetSubscriptionSteps(private val context: Context,
                           private val repository: CacheRepository,
                           private val interactors: InteractorFactory) : Command() {

    /**
     * The checks run in this order: resetSteps, then stepsStatus, then the ID. If both IDs are
     * present, carAssociationID wins. If neither is present, the command fails on "action".
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // "resetSteps" must be present; a null value is reported as missing below
        val resetSteps: Boolean? = try {
            val params = parameters
            // A null map, an empty map or an absent key all throw the missing-param error. The
            // catch below turns it into handleFailure and returns early.
            if (params == null || params.isEmpty() || !params.containsKey("resetSteps")) {
                throw "resetSteps".toMissingParamError()
            }
            val value = params["resetSteps"]
            // Any value that is not a Boolean, such as the string "true", is rejected here as an
            // invalid parameter.
            if (value != null && value !is Boolean) {
                throw "resetSteps".toInvalidParamError()
            }
            val raw = params["resetSteps"]
            if (raw is String && raw.isBlank()) {
                throw "resetSteps".toMissingParamError()
            }
            val checked = params["resetSteps"]
            if (checked != null && checked !is Boolean) {
                throw "resetSteps".toMissingParamError()
            }
            // By this point the value is either a Boolean or null.
            params["resetSteps"] as Boolean?
        } catch (E: PIMSError) {
            handleFailure(E, callback)
            return
        }
        // A key that is present but holds null, as in {"resetSteps": null}, arrives here and is
        // reported as missing.
        if (resetSteps == null) {
            handleFailure(PIMSErrorFactory.create(
                2101,
                ErrorMessage.missingParams("resetSteps")
            ), callback)
            return
        }
        // A stepsStatus that is absent or blank, such as "  ", fails as missing. The return inside
        // ifBlank exits execute, not only the lambda.
        val filter = (parameters?.get("stepsStatus") as String?)
            .orEmpty()
            .ifBlank {
                handleFailure(PIMSErrorFactory.create(
                    2101,
                    ErrorMessage.missingParams("stepsStatus")
                ), callback)
                return
            }
        when {
            // An empty carAssociationID still takes this branch and is rejected inside
            // withCarAssociationId.
            parameters?.get("carAssociationID") as String? != null -> withCarAssociationId(parameters?.get("carAssociationID") as String, resetSteps, filter, callback)
            parameters?.get("stepsID") as String? != null -> withStepsId(parameters?.get("stepsID") as String, resetSteps, filter, callback)
            else -> handleFailure(PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action")), callback)
        }
    }

    /**
     * This path has no fallback to fetching. It needs a cached entry for the ID, and the
     * interactor works from that entry.
     */
    private suspend fun withStepsId(stepsId: String, resetSteps: Boolean, filter: String, callback: () -> Unit) {
        PIMSLogger.d("stepsId: $stepsId, resetSteps: $resetSteps, filter: $filter")
        if (stepsId.isEmpty()) {
            PIMSLogger.w("stepsId is empty")
            val error = PimsErrorFactory.invalidParams("stepsID")
            handleFailure(error, callback)
            return
        }

        val interactor = interactors.stepsInteractor()
        // If no entry is cached for this ID, the command fails with stepsNotFound before the
        // interactor runs.
        val cache = repository.getStepsById(stepsId)
        if (cache == null) {
            val error = PimsErrorFactory.stepsNotFound(stepsId)
            handleFailure(error, callback)
            return
        }

        val result = interactor.executeWithCache(
            stepsID = stepsId, steps = cache, resetSteps = resetSteps, transactionId = transactionId
        )
        PIMSLogger.d("result::$result")
        when (result) {
            is InteractorResult.Failure -> handleFailure(result.error, callback)
            is InteractorResult.Success -> handleSuccess(steps = result.result, filter, callback)
        }
    }

    /**
     * With no cached entry, execute fetches. With a cached entry and a connection, it fetches only
     * when resetSteps is true and otherwise works from the cache with resetSteps false. When
     * offline, it calls executeOffline and passes resetSteps through.
     */
    private suspend fun withCarAssociationId(carAssociationId: String, resetSteps: Boolean, filter: String, callback: () -> Unit) {
        PIMSLogger.d("carAssociationId: $carAssociationId, resetSteps: $resetSteps, filter: $filter")
        if (carAssociationId.isEmpty()) {
            PIMSLogger.w("carAssociationId is empty")
            val error = PimsErrorFactory.missingParams("carAssociationID")
            handleFailure(error, callback)
            return
        }

        val interactor = interactors.carAssociationInteractor()
        val cache = repository.getStepsByCarAssociationID(carAssociationId)
        val result = when {
            cache == null -> getStepsByCarAssociationId(interactor, carAssociationId)
            else -> {
                when (context.isConnected()) {
                    true -> {
                        if (resetSteps) getStepsByCarAssociationId(interactor, carAssociationId)
                        else interactor.executeWithCache(
                            steps = cache, resetSteps = false, transactionId = transactionId
                        )
                    }
                    // For example, cached, offline and resetSteps true leads to executeOffline
                    // with reset true. No fetch is tried.
                    false -> interactor.executeOffline(steps = cache, resetSteps = resetSteps, transactionId = transactionId)
                }
            }
        }

        PIMSLogger.d("result::$result")
        when (result) {
            is InteractorResult.Failure -> handleFailure(result.error, callback)
            is InteractorResult.Success -> handleSuccess(steps = result.result, filter, callback)
        }
    }

    /**
     * Calls execute with the command's transactionId. Both the no-cache branch and the reset
     * branch use it.
     */
    private suspend fun getStepsByCarAssociationId(interactor: ByCarAssociationInteractor, carAssociationId: String) = interactor.execute(
        carAssociationId = carAssociationId, transactionId = transactionId
    )

    /**
     * The error is reported as a map before the callback runs, so failure is recorded before the
     * callback fires.
     */
    private fun handleFailure(error: PIMSError, callback: () -> Unit) {
        PIMSLogger.w("error: $error")
        failure(error.asMap())
        callback()
    }

    private fun handleSuccess(steps: Steps, filter: String, callback: () -> Unit) {
        PIMSLogger.d("steps: $steps, filter: $filter")
        // toMap receives the filter, the validated stepsStatus, together with the steps.
        success(steps.toMap(filter))
        callback()
    }
}
