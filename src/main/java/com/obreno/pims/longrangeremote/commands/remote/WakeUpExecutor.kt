package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.VehicleResult
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.WakeUpRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.WakeUpRequestData
import com.obreno.pims.longrangeremote.util.ErrorFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The command is fetched through baseRemoteCommand on every use rather than held, so each step
 * reads the provider's current state.
 */
class WakeUpExecutor(val scope: CoroutineScope,
                     private val baseRemoteCommand: () -> BaseRemoteCommand) : IBaseCommandExecutor {
    override var commandId: String? = null

    override var startRequestTimestamp: Long? = null

    override var topic: String? = null

    override var remoteRequest: BaseRemoteRequest? = null

    /**
     * Holds the last timeout or network polling error. Any success clears it, and it is reported
     * only if the polling timer expires.
     */
    private var commandError: PIMSError? = null

    private var pollingJob: Job? = null

    /**
     * Executes a Wake Up command. This command is handled by send a MQTT message and wait for status changes on vehicle.
     */
    override suspend fun executeCommand(commandId: String?, parameters: Map<String, Any>?): MqttResult {
        PIMSLogger.v("commandId: $commandId, parameters: $parameters")
        // The same timestamp is reused as requestDateStr, so it must be set before the request is
        // built.
        startRequestTimestamp = System.currentTimeMillis()
        topic = "VehCharge/state"
        this.commandId = commandId
        val params = WakeUpRequestData("state")
        remoteRequest = WakeUpRemoteRequest(baseRemoteCommand().currentVin, baseRemoteCommand().customerId,
                requestParameters = params, commandId = commandId, startRequestTimestamp = startRequestTimestamp).apply {
            topic = "VehCharge/state"
        }
        return baseRemoteCommand().sendRequest(remoteRequest, this)
    }

    override suspend fun subscribeToPolling(commandId: String?) {
        PIMSLogger.d("commandId: $commandId")
        // The timer is started before subscribing, so pollingJob is already assigned when a quick
        // result calls cancelPollingTimer.
        startPollingTimer(commandId)
        baseRemoteCommand().component.pollManager?.subscribe(commandId) { result ->
            when (result) {
                is VehicleResult.Failure -> handleError(commandId, result.error)
                is VehicleResult.Success -> handleSuccess(commandId, result.response)
            }
        }
    }

    /**
     * Stops the polling timeout.
     */
    override fun cancelPollingTimer() {
        PIMSLogger.v("")
        pollingJob?.cancel()
    }

    /**
     * Private method used to handle the error if the polling after MQTT receiving the response.
     */
    private fun handleError(commandId: String?, error: PIMSError?) {
        // Timeout and network errors are treated as transient: they are kept and polling
        // continues. Any other error fails the command at once, and so does a null error.
        if (error?.code == PIMSFoundationError.timeoutError.code || error?.code == PIMSFoundationError.networkError.code) {
            commandError = error
        } else {
            cancelPollingTimer()
            baseRemoteCommand().failedCommand(commandId, error)
        }
    }

    /**
     * Private method used to handle the status response.
     *
     * @note The wake up state is not "checked" before sending a request for this command.
     *       In order to make sure we do not let down the current WakeUp we are waiting until
     *       we have a new value. Then, eventually, we compare it to the current one and determine if
     *       the vehicle is awake.
     */
    private fun handleSuccess(commandId: String?, status: Status) {
        commandError = null
        // Comparing with true means a null answer counts as not awake, so polling goes on until
        // the timer runs out.
        if (status.isVehicleWakedUp(baseRemoteCommand().lastVehicleStatus) == true) {
            cancelPollingTimer()
            baseRemoteCommand().successCommand(commandId, status)
        }
    }

    /**
     * Private method used to start the polling timeout; on expiry the command fails unless the application is in background.
     */
    private fun startPollingTimer(commandId: String?) {
        pollingJob = baseRemoteCommand().pollingTimer {
            // While the application is in background, expiry reports no failure.
            if (baseRemoteCommand().isApplicationOnBackground.not()) {
                // The last transient error is preferred over the generic polling timeout.
                baseRemoteCommand().failedCommand(commandId, commandError ?: ErrorFactory.RCZ_POLLING_TIMEOUT)
            }
        }
        // start() launches a lazily created job; on a job that is already active it does nothing.
        pollingJob?.start()
    }
}
