/*
 * Runs a remote thermal preconditioning command by checking the startNow and programs parameters,
 * building a PreconditioningRemoteRequest and sending it through the BaseRemoteCommand that the
 * constructor lambda returns. Before sending, it fetches the vehicle and may refuse the request
 * after comparing the vehicle's status with the last known status. subscribeToPolling then starts
 * a timeout timer and reads poll results, and it ends the command through successCommand or
 * failedCommand. executeCommand and the polling callbacks share startNow, pollingJob and
 * commandError, so executeCommand must run first for startNow to match the request.
 */
package com.obreno.pims.longrangeremote.commands.remote

import androidx.annotation.VisibleForTesting
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.VehicleResult
import com.obreno.pims.longrangeremote.mph.models.VehicleInformation
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningAction
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningRemoteRequest
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.extensions.asVehicle
import com.obreno.pims.longrangeremote.util.extensions.extractPrograms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class PreconditioningExecutor(
    val scope: CoroutineScope,
    private val baseRemoteCommand: () -> BaseRemoteCommand
) : IBaseCommandExecutor {

    override var commandId: String? = null
    override var topic: String? = null
    override var remoteRequest: BaseRemoteRequest? = null
    override var startRequestTimestamp: Long? = null

    private var pollingJob: Job? = null
    /**
     * Holds the last timeout or network error seen while polling, so the timer can report it
     * instead of RCZ_POLLING_TIMEOUT; each successful poll clears it.
     */
    private var commandError: PIMSError? = null

    @VisibleForTesting
    internal var startNow: Boolean = false

    override suspend fun executeCommand(commandId: String?, parameters: Map<String, Any>?): MqttResult {
        PIMSLogger.v("commandId: $commandId, parameters: $parameters")

        startRequestTimestamp = System.currentTimeMillis()
        topic = "ThermalPrecond"
        this.commandId = commandId

        // A null or empty map, or a missing key, gives a missing-param error, and any non-Boolean
        // value gives an invalid-param error. For example, startNow = "true" as a String fails as
        // invalid, and the method returns Failure.
        startNow = try {
            if (parameters == null || parameters.isEmpty() || !parameters.containsKey("startNow")) {
                throw "startNow".toMissingParamError()
            }
            if (parameters["startNow"] !is Boolean) {
                throw "startNow".toInvalidParamError()
            }
            if (parameters["startNow"] is String && (parameters["startNow"] as String).isBlank()) {
                throw "startNow".toMissingParamError()
            }
            if (parameters["startNow"] !is Boolean) {
                throw "startNow".toMissingParamError()
            }
            parameters["startNow"] as Boolean
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            return MqttResult.Failure(error)
        }

        // A missing programs key throws a missing-param error and a non-List value throws an
        // invalid-param error. Only an error with code 2102 ends the command here; any other
        // PIMSError falls back to an empty program list.
        val topProgramsParameters = try {
            if (parameters == null || parameters.isEmpty() || !parameters.containsKey("programs")) {
                throw "programs".toMissingParamError()
            }
            if (parameters["programs"] !is List<*>) {
                throw "programs".toInvalidParamError()
            }
            if (parameters["programs"] is String && (parameters["programs"] as String).isBlank()) {
                throw "programs".toMissingParamError()
            }
            if (parameters["programs"] !is List<*>) {
                throw "programs".toMissingParamError()
            }
            @Suppress("UNCHECKED_CAST")
            parameters["programs"] as List<Map<String, Any?>>
        } catch (error: PIMSError) {
            if (error.code == 2102) {
                PIMSLogger.w(error.toString())
                return MqttResult.Failure(error)
            }
            listOf()
        }

        // extractPrograms turns the raw maps into the request's programs; a PIMSError from it
        // stops the command before anything is sent.
        val programs = try {
            topProgramsParameters.extractPrograms()
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            return MqttResult.Failure(error)
        }

        remoteRequest = PreconditioningRemoteRequest(
            asap = if (startNow) {
                PreconditioningAction.Activate
            } else {
                PreconditioningAction.Deactivate
            },
            programs = programs,
            vin = baseRemoteCommand().currentVin,
            clientId = baseRemoteCommand().customerId,
            startRequestTimestamp = startRequestTimestamp,
            commandId = commandId
        ).apply { this.topic = "ThermalPrecond" }

        // When the vehicle information can't be fetched, the request is sent without the program check.
        baseRemoteCommand().run {
            // On Success, a status that fails isPreconditionProgramUpdate against
            // lastVehicleStatus is logged for monitoring and returns Failure without sending. A
            // null status skips the check.
            val response = getVehicle()
            when (response) {
                is VehicleResult.Failure, null -> return sendRequest(this@PreconditioningExecutor.remoteRequest, this@PreconditioningExecutor)
                is VehicleResult.Success -> {
                    val vehicle =
                        (response.response as VehicleInformation).asVehicle(baseRemoteCommand().component.getBrand())
                    vehicle.resources.status?.let {
                        val isPreconditioningProgramUpdate = it.isPreconditionProgramUpdate(lastVehicleStatus)
                        if (!isPreconditioningProgramUpdate) {
                            val preconditioningProgramNeedUpdatedError = ErrorFactory.PRECONDITIONING_PROGRAM_NEED_UPDATED_ERROR
                            sendMonitoringLog(this@PreconditioningExecutor.remoteRequest, preconditioningProgramNeedUpdatedError)
                            return MqttResult.Failure(preconditioningProgramNeedUpdatedError)
                        }
                    }
                    // The fetched vehicle is stored before the request is sent.
                    setLastVehicleInfo(vehicle)
                }
            }
        }

        return baseRemoteCommand().sendRequest(remoteRequest, this)
    }

    override suspend fun subscribeToPolling(commandId: String?) {
        PIMSLogger.d("commandId: $commandId")
        // The timer starts before the subscription, so the timeout covers the whole wait for poll
        // results.
        startPollingTimer(commandId)
        baseRemoteCommand().component.pollManager?.subscribe(commandId) { result ->
            when (result) {
                is VehicleResult.Failure -> {
                    handleError(commandId, result.error)
                }
                is VehicleResult.Success -> {
                    handleSuccess(commandId, result.response)
                }
            }
        }
    }

    override fun cancelPollingTimer() {
        PIMSLogger.v("")
        // Does nothing when no timer was started.
        pollingJob?.cancel()
    }

    private fun startPollingTimer(commandId: String?) {
        pollingJob = baseRemoteCommand().pollingTimer {
            // When the timer fires, it fails the command only while the app is in the foreground,
            // using the stored transient error if there is one.
            if (!baseRemoteCommand().isApplicationOnBackground) {
                this@PreconditioningExecutor.baseRemoteCommand().failedCommand(commandId, commandError ?: ErrorFactory.RCZ_POLLING_TIMEOUT)
            }
        }
        pollingJob?.start()
    }

    private fun handleError(commandId: String?, error: PIMSError?) {
        when (error?.code) {
            // Timeout and network errors count as transient: they are stored and polling goes on.
            // Any other error, including a null one, stops the timer and fails the command.
            PIMSFoundationError.timeoutError.code, PIMSFoundationError.networkError.code -> commandError = error
            else -> {
                pollingJob?.cancel()
                baseRemoteCommand().failedCommand(commandId, error)
            }
        }
    }

    private fun handleSuccess(commandId: String?, status: Status) {
        status.precondition.dLog("precondNew")
        baseRemoteCommand().lastVehicleStatus?.precondition.dLog("precondOld")
        commandError = null

        // A poll status that doesn't meet the check leaves the timer running, so the next poll or
        // the timeout decides the command.
        if (startNow) {
            if (status.isPreconditioningStarted(baseRemoteCommand().lastVehicleStatus)) {
                pollingJob?.cancel()
                baseRemoteCommand().successCommand(commandId, status)
            }
        } else if (status.isPreconditionChanged(baseRemoteCommand().lastVehicleStatus)) {
            pollingJob?.cancel()
            baseRemoteCommand().successCommand(commandId, status)
        }
    }
}
