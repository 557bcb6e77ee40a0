/*
 * Runs a remote deferred-charge command: it validates three parameters, builds and sends a charge
 * request, then watches polled vehicle status until the change is confirmed or a timer fires.
 * executeCommand must run first, because it sets startNow, checkStartCharge, commandId and
 * remoteRequest, which the polling code reads. subscribeToPolling starts the timer and registers a
 * poll callback. A confirmed change or a non-transient error cancels the timer and reports through
 * the command object. Timeout and network errors are only stored in commandError, for the timer to
 * report when it fires.
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.VehicleResult
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.ChargeRemoteRequest
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.extensions.asDuration
import com.obreno.pims.longrangeremote.util.extensions.hour
import com.obreno.pims.longrangeremote.util.extensions.minutes
import com.obreno.pims.longrangeremote.util.extensions.isChargingEquals
import com.obreno.pims.longrangeremote.util.extensions.asVehicle

import java.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * baseRemoteCommand is called again at each use, so every step reads whatever command object the
 * provider returns at that moment.
 */
class DeferredChargeExecutor(val scope: CoroutineScope, private val baseRemoteCommand: () -> BaseRemoteCommand) : IBaseCommandExecutor {


    override var remoteRequest: BaseRemoteRequest? = null
    override var startRequestTimestamp: Long? = null
    override var topic: String? = null
    override var commandId: String? = null


    /**
     * Latest status from a successful poll, null until the first one; the timer reads it to choose
     * a more specific error.
     */
    private var status: Status? = null
    internal var checkStartCharge: Boolean = false
    internal var startNow: Boolean = false
    private var pollingJob: Job? = null
    /**
     * Holds the last transient poll error or a timer-chosen error; every successful poll clears
     * it.
     */
    private var commandError: PIMSError? = null

    // Validates that the parameter is present, non-blank and of the expected type
    private inline fun <reified T> Map<String, Any>?.requireParam(name: String): T {
        // A null or empty map or an absent key gives a missing-param error, a value of the wrong
        // type gives an invalid-param error, and a blank string gives a missing-param error.
        if (this == null || isEmpty() || !containsKey(name)) throw name.toMissingParamError()
        if (get(name) !is T) throw name.toInvalidParamError()
        if (get(name) is String && (get(name) as String).isBlank()) throw name.toMissingParamError()
        if (get(name) !is T) throw name.toMissingParamError()
        return get(name) as T
    }

    override suspend fun executeCommand(commandId: String?, parameters: Map<String, Any>?): MqttResult {
        PIMSLogger.v("commandId: $commandId, parameters: $parameters")

        try {
            // Parameters are checked in order and the first failure is logged and returned, so
            // startNow may already be assigned when a later parameter fails.
            startNow = parameters.requireParam<Boolean>("startNow")
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            return MqttResult.Failure(e)
        }

        val deferredTime: Duration
        try {
            // A well-formed string that asDuration cannot parse returns a failure with code 2102
            // instead of throwing.
            deferredTime = parameters.requireParam<String>("deferredTime").asDuration()
                ?: return MqttResult.Failure(PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("deferredTime")))

        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            return MqttResult.Failure(e)
        }

        try {
            checkStartCharge = parameters.requireParam<Boolean>("checkStartCharge")
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            return MqttResult.Failure(e)
        }

        startRequestTimestamp = System.currentTimeMillis()

        topic = "VehCharge"
        this.commandId = commandId

        // The deferred time is sent split into hour and minutes, together with startNow and the
        // same timestamp stored above.
        remoteRequest = ChargeRemoteRequest(baseRemoteCommand().currentVin, baseRemoteCommand().customerId, null, deferredTime.hour, deferredTime.minutes, startNow, startRequestTimestamp, commandId).apply {
            topic = "VehCharge"
        }

        // A successful read whose charging state differs from lastVehicleStatus is logged as
        // CHARGING_ERROR and fails without sending. A matching read replaces the stored vehicle
        // info. A failed read still sends the request.
        baseRemoteCommand().getVehicle().apply {
            when (this) {
                is VehicleResult.Success -> {
                    val v = this.response.asVehicle(baseRemoteCommand().component.getBrand())
                    if (!v.isChargingEquals(baseRemoteCommand().lastVehicleStatus)) {
                        ErrorFactory.CHARGING_ERROR.apply {
                            baseRemoteCommand().sendMonitoringLog(remoteRequest, this)
                            return MqttResult.Failure(this)
                        }
                    }
                    baseRemoteCommand().setLastVehicleInfo(v)
                }
                else -> {
                    return baseRemoteCommand().sendRequest(remoteRequest, this@DeferredChargeExecutor)
                }
            }
        }

        return baseRemoteCommand().sendRequest(remoteRequest, this)
    }


    override suspend fun subscribeToPolling(commandId: String?) {
        PIMSLogger.d("commandId: $commandId")
        // The timer is started before subscribing, so a callback that finishes the command has a
        // job to cancel.
        startPollingTimer(commandId)
        baseRemoteCommand().component.pollManager?.subscribe(commandId) { statusResult ->
            when (statusResult) {
                is VehicleResult.Failure -> {
                    handleError(commandId, statusResult.error)
                }
                is VehicleResult.Success -> {
                    handleSuccess(commandId, statusResult.response)
                }
            }
        }

    }

    private fun handleError(commandId: String?, error: PIMSError?) {
        // Timeout and network errors let polling continue. Any other code, or a null error (whose
        // code is null), ends the command at once.
        when (error?.code) {
            PIMSFoundationError.timeoutError.code, PIMSFoundationError.networkError.code -> commandError = error
            else -> {
                cancelPollingTimer()
                baseRemoteCommand().failedCommand(commandId, error)
            }
        }
    }

    private fun handleSuccess(commandId: String?, status: Status) {
        commandError = null
        this.status = status
        // With startNow and checkStartCharge both set, success needs the charge started and the
        // deferred date changed against lastVehicleStatus. Otherwise the date change alone is
        // enough. A poll that meets neither rule keeps waiting.
        if (startNow && checkStartCharge) {
            if (status.isChargeStarted() && status.isDeferredChargingDateChanged(baseRemoteCommand().lastVehicleStatus)) {
                cancelPollingTimer()
                baseRemoteCommand().successCommand(commandId, status)
            }
        } else {
            if (status.isDeferredChargingDateChanged(baseRemoteCommand().lastVehicleStatus)) {
                cancelPollingTimer()
                baseRemoteCommand().successCommand(commandId, status)
            }
        }
    }

    override fun cancelPollingTimer() {
        PIMSLogger.v("")
        pollingJob?.cancel()
    }


    private fun startPollingTimer(commandId: String?) {
        pollingJob = baseRemoteCommand().pollingTimer {
            // While the application is in the background, the timer firing reports nothing.
            if (!baseRemoteCommand().isApplicationOnBackground) {
                if (startNow && checkStartCharge) {
                    val chargeStarted: Boolean?  = status?.isChargeStarted()
                    val deferredChargeDateChanged: Boolean? = status?.isDeferredChargingDateChanged(baseRemoteCommand().lastVehicleStatus)

                    PIMSLogger.d("chargeStarted: $chargeStarted, deferredChargeDateChanged: $deferredChargeDateChanged")

                    // Charge not started but date changed gives the hour-changed error, and charge
                    // started but date unchanged gives the charge-launched error. Both true, both
                    // false, or a null status leaves commandError as it was, and a null value
                    // falls back to RCZ_POLLING_TIMEOUT.
                    if (chargeStarted == false && deferredChargeDateChanged == true) {
                        commandError = ErrorFactory.IMMEDIATE_CHARGING_DISCARDED_HOUR_HAS_BEEN_CHANGE_ERROR
                    } else if (chargeStarted == true && deferredChargeDateChanged == false) {
                        commandError = ErrorFactory.IMMEDIATE_CHARGING_DISCARDED_CHARGE_HAS_BEEN_LAUNCHED_ERROR
                    }

                }
                baseRemoteCommand().failedCommand(commandId, commandError ?: ErrorFactory.RCZ_POLLING_TIMEOUT)
            }
        }
        pollingJob?.start()
    }
}
