package com.obreno.pims.longrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.LongRangeRemoteComponent
import com.obreno.pims.longrangeremote.commands.remote.BaseRemoteCommand
import com.obreno.pims.longrangeremote.enums.EnumValue
import com.obreno.pims.longrangeremote.enums.VehicleInformationAction
import com.obreno.pims.longrangeremote.model.Vehicle
import com.obreno.pims.longrangeremote.mph.VehicleResult
import com.obreno.pims.longrangeremote.mph.models.VehicleInformation
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.extensions.asMap
import com.obreno.pims.longrangeremote.util.extensions.asVehicle
import com.obreno.pims.longrangeremote.util.extensions.checkForRefresh

/**
 * Runs one vehicle-information action (Get, Refresh or RefreshWithWakeUp) through the component's
 * vehicle provider. Refresh and RefreshWithWakeUp can go on to an MQTT wake-up through
 * baseRemoteCommand.
 */
class VehicleInformationCommand(private val baseRemoteCommand: BaseRemoteCommand) : Command() {
    /**
     * Set from componentReference at the start of every execute. The private helpers read it
     * afterwards for the cached lastVehicle and the wake-up executor.
     */
    private var component: LongRangeRemoteComponent? = null

    /**
     * method to handle the a command of type VehicleInformationCommand
     *
     * @param callback is the closure to be called when executed
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        component = componentReference?.get() as? LongRangeRemoteComponent
        when {
            // Without a vehicle provider no action can run, so the command ends here with a
            // failure and one callback.
            component?.vehicleProvider == null -> {
                PIMSFoundationError.paramNotSet("vin").withLog().also {
                    failure(it.asMap())
                    callback()
                }
                return
            }
        }

        val action: VehicleInformationAction
        try {
            val params = parameters
            // Missing or empty parameters and a blank action count as missing. A non-String action
            // or one matching no enum value counts as invalid.
            if (params.isNullOrEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val actionType = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (actionType.isBlank()) {
                throw "action".toMissingParamError()
            }
            // match the action parameter against the enum values, ignoring case
            action = VehicleInformationAction.values().firstOrNull {
                (it as EnumValue).getValue().equals(actionType, ignoreCase = true)
            } ?: throw ErrorFactory.invalidParams("action")
        } catch (e: PIMSError) {
            // Every validation error ends the command with exactly one failure and one callback.
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }

        /**
         * create the correct vehicle provider command by action
         */
        val resultVehicle: VehicleResult<VehicleInformation>? = component?.vehicleProvider?.let {
            // Refresh and RefreshWithWakeUp both refresh, differing only in the flag passed. Get
            // only reads.
            when (action) {
                VehicleInformationAction.Get -> it.getVehicle()
                VehicleInformationAction.Refresh -> it.refreshVehicle(false)
                VehicleInformationAction.RefreshWithWakeUp -> it.refreshVehicle(true)
            }
        }

        PIMSLogger.d("result: $resultVehicle")

        /**
         * handle the result by different cases
         */
        when (resultVehicle) {
            is VehicleResult.Success -> {
                component?.let {
                    // lastVehicle is replaced only on success, so a failure below works with the
                    // vehicle cached by an earlier success.
                    it.lastVehicle = (resultVehicle.response as VehicleInformation).asVehicle(it.getBrand())
                }
                onSuccess(action, component?.lastVehicle, callback)
            }
            is VehicleResult.Failure -> {
                // The vehicle passed here is the previously cached one, not data from this failed
                // call.
                onFailure(action, component?.lastVehicle, resultVehicle.error ?: PIMSFoundationError.unknownError, callback)
            }
            // Not reached: a missing vehicle provider already ended the command above.
            null -> Unit
        }
    }

    /**
     * method to handle the onFailure action for different types of actions
     *
     * @param action is [VehicleInformationAction] to be performed
     * @param vehicle is a reference to the last [Vehicle] from the [VehicleResult.Success]
     * @param error is the [PIMSError] from the [VehicleResult.Failure]
     * @param callback is the closure to be called when executed
     */
    private suspend fun onFailure(action: VehicleInformationAction, vehicle: Vehicle?, error: PIMSError, callback: () -> Unit) {
        PIMSLogger.d("action: $action, vehicle: $vehicle, error: $error")
        when (action) {
            /**
             * handle the onFailure for Get
             * if we reach this branch the command will end here, with the error received
             */
            VehicleInformationAction.Get -> {
                error.asMap().also {
                    PIMSLogger.w(it.toString())
                    failure(it)
                    callback()
                }
            }
            /**
             * handle the onFailure for Refresh
             * if we reach this branch then we want to see if an retry with wake up is to be done
             */
            VehicleInformationAction.Refresh -> {
                // A failed Refresh still wakes the vehicle when the cached vehicle says it needs
                // refreshing. Otherwise the original error is reported.
                checkForWakeUp(vehicle, callback, error)
            }
            /**
             * handle the onFailure for RefreshWithWakeUp
             * if we reach this branch then the vehicle is waked up
             */
            VehicleInformationAction.RefreshWithWakeUp -> {
                // RefreshWithWakeUp wakes the vehicle whether the refresh failed or succeeded.
                wakeUp(vehicle?.attributes?.vin, callback)
            }
        }
    }

    /**
     * method to handle the onSuccess action for different types of actions
     *
     * @param action is [VehicleInformationAction] to be performed
     * @param vehicle is a reference to the last [Vehicle] from the [VehicleResult.Success]
     * @param callback is the closure to be called when executed
     */
    private suspend fun onSuccess(action: VehicleInformationAction, vehicle: Vehicle?, callback: () -> Unit) {
        PIMSLogger.d("action: $action, vehicle: $vehicle")
        when (action) {
            /**
             * handle the onSuccess for Get
             * if we reach this branch the command will end here, with the response converted in map
             */
            VehicleInformationAction.Get -> {
                vehicle.asMap().let {
                    PIMSLogger.d("response: $it")
                    success(it)
                    callback()
                }
            }
            /**
             * handle the onSuccess for Refresh
             * if we reach this branch then we want to see if an retry with wake up is to be done
             */
            VehicleInformationAction.Refresh -> {
                checkForWakeUp(vehicle, callback)
            }
            /**
             * handle the onSuccess for RefreshWithWakeUp
             * if we reach this branch then the vehicle is waked up
             */
            VehicleInformationAction.RefreshWithWakeUp -> {
                wakeUp(vehicle?.attributes?.vin, callback)
            }
        }
    }

    /**
     * method to handle the checking of wake up state
     *
     * @param vehicle is a reference to the last [Vehicle] from the [VehicleResult.Success]
     * @param callback is the closure to be called when executed
     * @param error is the [PIMSError] from the [VehicleResult.Failure]
     */
    private suspend fun checkForWakeUp(vehicle: Vehicle?, callback: () -> Unit, error: PIMSError? = null) {
        PIMSLogger.d("vehicle: $vehicle, error: $error")

        // When no wake-up is needed, a given error takes precedence over success. Exactly one of
        // failure or success is sent before the single callback.
        if (vehicle?.checkForRefresh() == true) {
            wakeUp(vehicle.attributes?.vin, callback)
        } else {
            error?.asMap()?.also {
                PIMSLogger.w("error: $it")
                failure(it)
            } ?: vehicle.asMap().also {
                PIMSLogger.d("response: $it")
                success(it)
            }
            callback()
        }

    }

    /**
     * method to handle the wake up OnXXX
     *
     * @param vin is the vin of the vehicle to be waked up
     * @param callback is the closure to be called
     */
    private suspend fun wakeUp(vin: String?, callback: () -> Unit) {
        PIMSLogger.v("vin: $vin")
        // Connecting must succeed before subscribing and sending. A connect failure is reported
        // without sending a wake-up.
        baseRemoteCommand.connect().also {
            when (it) {
                is MqttResult.Success -> {
                    // Subscribing happens before the wake-up is sent.
                    baseRemoteCommand.subscribe()
                    sendWakeUp(callback).let {
                        PIMSLogger.d(it.toString())
                        when (it) {
                            is MqttResult.Success -> {
                                // A successful wake-up reports the cached lastVehicle, not new
                                // data from the wake-up.
                                success(component?.lastVehicle.asMap())
                                callback()
                            }
                            is MqttResult.Failure -> {
                                failure(it.error.asMap())
                                callback()
                            }
                            null -> {
                                failure(PIMSFoundationError.unknownError.asMap())
                                callback()
                            }
                        }
                    }
                }
                is MqttResult.Failure -> {
                    failure(it.error.asMap())
                    callback()
                }
            }
        }
    }

    /**
     * method to wake up the vehicle
     * @param callback is the closure to be called
     */
    private suspend fun sendWakeUp(callback: () -> Unit) : MqttResult? {
        PIMSLogger.d("")
        // Reuses this command's transactionId and parameters, including the action, for the
        // wake-up. Returns null when the component or its wakeUpExecutor is null.
        return component?.wakeUpExecutor?.executeCommand(transactionId, parameters)
    }

}
