/*
 * Sends a remote charge command for the current vehicle and then watches polled status until the
 * command succeeds, fails or times out. executeCommand validates the startNow flag, records the
 * timestamp, topic and id, and finds a next deferred charge date from a fresh vehicle fetch or
 * from stored data. sendRemote builds and sends the request. subscribeToPolling runs after that:
 * it starts a timer and routes each polled result to handleError or handleSuccess. These share
 * startNow and commandError, so executeCommand must run before polling begins.
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.model.Vehicle
import com.obreno.pims.longrangeremote.mph.VehicleResult
import com.obreno.pims.longrangeremote.mph.models.VehicleInformation
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.ChargeRemoteRequest
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.extensions.asVehicle
import com.obreno.pims.longrangeremote.util.extensions.hour
import com.obreno.pims.longrangeremote.util.extensions.isChargingEquals
import com.obreno.pims.longrangeremote.util.extensions.minutes
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The baseRemoteCommand lambda is called at every use rather than once, so each access gets
 * whatever it returns at that moment.
 */
class ImmediateChargingExecutor(
    val scope: CoroutineScope,
    private val baseRemoteCommand: () -> BaseRemoteCommand
) : IBaseCommandExecutor {

    /**
     * Holds the timer job created by startPollingTimer, which is cancelled as soon as polling
     * reaches a final result.
     */
    private var pollingJob: Job? = null
    /**
     * Holds the last timeout or network error seen while polling. Any success status clears it,
     * and the timer reports it if it fires first.
     */
    private var commandError: PIMSError? = null
    override var commandId: String? = null
    override var startRequestTimestamp: Long? = null
    override var topic: String? = null
    override var remoteRequest: BaseRemoteRequest? = null
    /**
     * Set only by executeCommand. handleSuccess reads it to decide whether a started or a stopped
     * charge counts as success.
     */
    internal var startNow: Boolean = false

    override suspend fun executeCommand(commandId: String?, parameters: Map<String, Any>?): MqttResult {
        PIMSLogger.v("commandId: $commandId, parameters: $parameters")

        // A null map, an empty map or a missing key gives a missing-param error. Any non-Boolean
        // value gives an invalid-param error; for example, {"startNow": "true"} fails because the
        // string is not a Boolean.
        startNow = try {
            if (parameters == null) throw "startNow".toMissingParamError()
            if (parameters.isEmpty()) throw "startNow".toMissingParamError()
            if (parameters.containsKey("startNow").not()) throw "startNow".toMissingParamError()
            if (parameters["startNow"] !is Boolean) throw "startNow".toInvalidParamError()
            if (parameters["startNow"] is String && (parameters["startNow"] as String).isBlank()) throw "startNow".toMissingParamError()
            if (parameters["startNow"] !is Boolean) throw "startNow".toMissingParamError()

            parameters["startNow"] as Boolean
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            return MqttResult.Failure(error)
        }

        // These values are read later by sendRemote, where they are copied into the outgoing
        // request.
        startRequestTimestamp = System.currentTimeMillis()
        this.topic = RZCTopics.VehCharge.name
        this.commandId = commandId
        return when(val response = baseRemoteCommand().getVehicle()){
            is VehicleResult.Success<VehicleInformation> -> {
                // Lire la prochaine date de Charge Différée du véhicule
                val vehicle = response.response.asVehicle(baseRemoteCommand().component.getBrand())
                // With no next deferred charge date there is nothing to schedule, so the command
                // stops here before any request is built.
                val nextChargeDate = vehicle.getNextChargeDate() ?: return MqttResult.Failure(
                    error = PIMSFoundationError.invalidReturnParam("Next deferred charge not available")
                )

                // The request is sent only when the fetched vehicle's charging state agrees with
                // the last stored status. A mismatch is logged to monitoring and the command
                // fails.
                if (vehicle.isChargingEquals(baseRemoteCommand().lastVehicleStatus).dLog()) {
                    sendRemote(vehicle, nextChargeDate)
                } else {
                    baseRemoteCommand().sendMonitoringLog(remoteRequest, ErrorFactory.CHARGING_ERROR)
                    return MqttResult.Failure(error = ErrorFactory.CHARGING_ERROR)
                }
            }
            else ->{
                //Lire la date de recharge différe depuis l'objet historisé
                baseRemoteCommand().lastVehicleStatus
                    ?.takeIf { it.checkChargingInfo() }
                    ?.let {
                        // If the vehicle fetch fails, the stored status decides instead. A status
                        // passing checkChargingInfo fails the command. Otherwise the request is
                        // built from the last known vehicle and its next charge date.
                        baseRemoteCommand().sendMonitoringLog(remoteRequest, ErrorFactory.CHARGING_ERROR)
                        // Because let is inline, this return exits executeCommand itself. When
                        // there is no last vehicle or it has no next charge date, the chain ends
                        // in a charging error.
                        return MqttResult.Failure(error = ErrorFactory.CHARGING_ERROR)
                    }
                    ?: baseRemoteCommand().component.lastVehicle
                        ?.let { vehicle -> vehicle.getNextChargeDate()?.let { sendRemote(vehicle, it) } }
                    ?: MqttResult.Failure(error = ErrorFactory.CHARGING_ERROR)
            }
        }
    }

    private suspend fun sendRemote(vehicle: Vehicle, nextChargeDate: String): MqttResult {
        dLog("vehicle: $vehicle, nextChargeDate: $nextChargeDate")

        // Duration.parse needs ISO-8601 duration text such as "PT7H30M", which parses to 7 hours
        // 30 minutes. Any other text throws DateTimeParseException, and nothing here catches it.
        val duration = Duration.parse(nextChargeDate)

        val request = ChargeRemoteRequest(
            vin = baseRemoteCommand().currentVin,
            clientId = baseRemoteCommand().customerId,
            hour = duration.hour,
            minute = duration.minutes,
            startNow = startNow,
            startRequestTimestamp = startRequestTimestamp,
            commandId = commandId
        )

        request.topic = RZCTopics.VehCharge.name
        // The request is stored on the executor and the vehicle is recorded before sending, so
        // both are already set when sendRequest runs.
        this.remoteRequest = request

        baseRemoteCommand().setLastVehicleInfo(vehicle)
        return baseRemoteCommand().sendRequest(remoteRequest, this)
    }

    override fun cancelPollingTimer() {
        PIMSLogger.v("")
        // If no timer was ever started, the job is null and this call does nothing.
        pollingJob?.cancel()
    }

    override suspend fun subscribeToPolling(commandId: String?) {
        PIMSLogger.v("")
        // The timer starts before the subscription, so the timeout also covers a poll manager that
        // never delivers a value.
        startPollingTimer(commandId)
        baseRemoteCommand().component.pollManager?.subscribe(commandId) { value ->
            when (value) {
                is VehicleResult.Failure -> handleError(commandId, value.error)
                is VehicleResult.Success<Status> -> handleSuccess(commandId, value.response)
            }
        }
    }

    /**
     * Timeout and network errors count as transient: they are kept and polling goes on. Any other
     * error, including a null one, stops the timer and fails the command at once.
     */
    private fun handleError(commandId: String?, error: PIMSError?) {
        if (error?.code == PIMSFoundationError.timeoutError.code || error?.code == PIMSFoundationError.networkError.code) {
            commandError = error
        } else {
            cancelPollingTimer()
            baseRemoteCommand().failedCommand(commandId = commandId, error = error)
        }
    }

    /**
     * Statuses that do not match the awaited state leave polling running. Clearing commandError
     * means a later expiry reports RCZ_POLLING_TIMEOUT, not an old network error.
     */
    private fun handleSuccess(commandId: String?, status: Status) {
        commandError = null
        if (startNow) {
            if (status.isChargeStarted()) {
                cancelPollingTimer()
                baseRemoteCommand().successCommand(commandId = commandId, status)
            }
        } else {
            if (status.isChargeStopped()) {
                cancelPollingTimer()
                baseRemoteCommand().successCommand(commandId = commandId, status)
            }
        }
    }

    /**
     * When the timer fires, the command fails with the last transient error or with
     * RCZ_POLLING_TIMEOUT. Nothing is reported while the application is in the background.
     */
    private fun startPollingTimer(commandId: String?) {
        pollingJob = baseRemoteCommand().pollingTimer {
            if (!baseRemoteCommand().isApplicationOnBackground) {
                baseRemoteCommand().failedCommand(commandId, commandError ?: ErrorFactory.RCZ_POLLING_TIMEOUT)
            }
        }.also { it.start() }
    }
}
