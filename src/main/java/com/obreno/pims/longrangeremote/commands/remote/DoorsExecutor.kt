/*
 * Turns a doorState parameter into a lock or unlock action, builds a doors request and sends it
 * through the shared BaseRemoteCommand, then follows the outcome by polling. executeCommand has to
 * run first because it sets action, which handleSuccess later checks against each polled status.
 * subscribeToPolling starts a timeout timer and passes each poll result to handleError or
 * handleSuccess. Those two share commandError, so an expiring timer can report the last transient
 * error, and either final outcome cancels the timer.
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.enums.RemoteDoorsAction
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.VehicleResult
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.DoorsAction
import com.obreno.pims.longrangeremote.mqtt.request.model.request.DoorsRemoteRequest
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.extensions.asVehicle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * baseRemoteCommand is a function that is called on every use, so each step works with whatever
 * that call returns at that moment.
 */
internal class DoorsExecutor(
    val scope: CoroutineScope,
    private val baseRemoteCommand: () -> (BaseRemoteCommand)
) : IBaseCommandExecutor {
    /**
     * Replaced on each startPollingTimer call, and cancelled either by a final poll result or
     * through cancelPollingTimer.
     */
    private var pollingJob: Job? = null
    /**
     * Stays null until executeCommand accepts a doorState, and handleSuccess reads it later.
     */
    internal var action: RemoteDoorsAction? = null
    /**
     * Holds the last timeout or network error seen while polling. Any successful poll clears it,
     * and the timer reports it if it expires.
     */
    private var commandError: PIMSError? = null

    override var remoteRequest: BaseRemoteRequest? = null
    override var startRequestTimestamp: Long? = null
    override var topic: String? = null
    override var commandId: String? = null

    @kotlinx.coroutines.ExperimentalCoroutinesApi
    override suspend fun executeCommand(
        commandId: String?,
        parameters: Map<String, Any>?
    ): MqttResult {
        PIMSLogger.v("commandId: $commandId, parameters: $parameters")
        try {
            // A null or empty map, or a map without the key, counts as a missing parameter.
            if (parameters.isNullOrEmpty() || !parameters.containsKey("doorState")) {
                throw "doorState".toMissingParamError()
            }
            // A value that is not a String, such as 5, is an invalid parameter, while a blank
            // string such as "  " counts as missing.
            val doorState = parameters["doorState"] as? String ?: throw "doorState".toInvalidParamError()
            if (doorState.isBlank()) {
                throw "doorState".toMissingParamError()
            }
            // Match the requested state against the action values, ignoring case
            action =
                RemoteDoorsAction.values().firstOrNull { it.getValue().equals(doorState, ignoreCase = true) }
                    ?: throw ErrorFactory.invalidParams("doorState")
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            return MqttResult.Failure(e)
        }
        // Validation failures have already returned a Failure by this point, so they set no
        // timestamp, topic or request and send nothing.
        startRequestTimestamp = System.currentTimeMillis()

        topic = "Doors"
        this.commandId = commandId

        val vin = baseRemoteCommand().currentVin
        val customerId = baseRemoteCommand().customerId
        // Any accepted action other than Lock is sent as unlock.
        val action = if (this.action == RemoteDoorsAction.Lock) DoorsAction.lock else DoorsAction.unlock
        remoteRequest =
            DoorsRemoteRequest(
                vin,
                customerId,
                action = action,
                topic = "Doors",
                startRequestTimestamp = startRequestTimestamp,
                commandId = commandId
            )

        // If the vehicle lookup does not succeed, the request is still sent, but without the
        // door-state check below.
        return when (val vehicleResult = baseRemoteCommand().getVehicle()) {
            is VehicleResult.Success -> {
                val vehicle = vehicleResult.response.asVehicle(baseRemoteCommand().component.getBrand())

                // A null status makes this comparison null rather than false, so the check is
                // skipped. Only a known mismatch with lastVehicleStatus is logged and blocks the
                // request.
                if (vehicle.resources.status?.isVehicleDoorsStateEquals(baseRemoteCommand().lastVehicleStatus) == false) {
                    val pimsError = ErrorFactory.NEED_TO_UPDATE_DOORS_STATE_ERROR
                    baseRemoteCommand().sendMonitoringLog(remoteRequest, pimsError)
                    return MqttResult.Failure(pimsError)
                }

                // The vehicle is stored only once the check has passed, just before sending.
                baseRemoteCommand().setLastVehicleInfo(vehicle)

                baseRemoteCommand().sendRequest(remoteRequest, this)
            }

            else -> {
                baseRemoteCommand().sendRequest(remoteRequest, this)
            }
        }
    }

    @kotlinx.coroutines.ExperimentalCoroutinesApi
    override suspend fun subscribeToPolling(commandId: String?) {
        PIMSLogger.d("commandId: $commandId")
        startPollingTimer(commandId)
        baseRemoteCommand().component.pollManager?.subscribe(commandId) { result ->
            when (result) {
                is VehicleResult.Failure -> handleError(commandId, result.error)
                is VehicleResult.Success -> handleSuccess(commandId, result.response)
            }
        }
    }

    override fun cancelPollingTimer() {
        PIMSLogger.v("")

        pollingJob?.cancel()
    }

    /**
     * Timeout and network errors are kept and the timer keeps running, so a later poll can still
     * succeed. Any other error cancels the timer and fails the command at once.
     */
    private fun handleError(commandId: String?, error: PIMSError?) {
        val httpErrorCodeIsCloseToTimeOut =
            error?.code == PIMSFoundationError.timeoutError.code || error?.code == PIMSFoundationError.networkError.code
        if (httpErrorCodeIsCloseToTimeOut) {
            commandError = error
        } else {
            cancelPollingTimer()
            baseRemoteCommand().failedCommand(commandId, error)
        }
    }

    /**
     * A successful poll finishes the command only when the status shows the door change expected
     * for action. Otherwise polling continues with the stored error cleared.
     */
    private fun handleSuccess(commandId: String?, status: Status) {
        commandError = null
        if (status.isVehicleDoorsStateChanged(action)) {
            cancelPollingTimer()
            baseRemoteCommand().successCommand(commandId, status)
        }
    }

    private fun startPollingTimer(commandId: String?) {
        pollingJob =
            baseRemoteCommand().pollingTimer {
                // If the timer fires while the app is in the background, no failure is reported.
                if (baseRemoteCommand().isApplicationOnBackground) {
                    return@pollingTimer
                }

                // Otherwise the command fails with the stored transient error if there is one, or
                // else with the polling timeout error.
                baseRemoteCommand().failedCommand(commandId, commandError ?: ErrorFactory.RCZ_POLLING_TIMEOUT)
            }
        pollingJob?.start()
    }
}
