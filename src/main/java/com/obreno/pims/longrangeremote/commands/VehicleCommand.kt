/*
 * Checks a remote vehicle command request and hands it to one of the component's executors.
 * execute takes the component from componentReference and fails if it has no current VIN. It then
 * reads the "action" parameter, matches it to a CommandAction and fails if the device is offline.
 * If all checks pass, it launches a coroutine on scope that runs the matching executor on the IO
 * dispatcher and reports success or failure. Each early exit calls failure, then callback, and
 * returns.
 */
package com.obreno.pims.longrangeremote.commands

import android.content.Context
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.pims.longrangeremote.LongRangeRemoteComponent
import com.obreno.pims.longrangeremote.enums.CommandAction
import com.obreno.pims.longrangeremote.util.DefaultDispatcherProvider
import com.obreno.pims.longrangeremote.util.DispatcherProvider
import com.obreno.pims.longrangeremote.util.ErrorFactory
import com.obreno.pims.longrangeremote.util.extensions.isConnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VehicleCommand(val scope: CoroutineScope, val context: Context) : Command() {

    private var component: LongRangeRemoteComponent? = null
    /**
     * Internal and mutable so another DispatcherProvider can be set; execute reads it only when it
     * launches the executor call.
     */
    internal var dispatchers: DispatcherProvider = DefaultDispatcherProvider()

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        val componentReference = this.componentReference
        // Stored in a field because the action helpers read it with !!; if the reference is
        // missing or of another type, this is null.
        component = componentReference?.get() as? LongRangeRemoteComponent

        // When component is null the safe call yields a null vin, so a missing component is
        // reported as the "vin" parameter not being set.
        component?.currentUserVin.let { vin ->
            if (vin == null) {
                PIMSFoundationError.paramNotSet("vin").also {
                    it.withLog()
                    failure(it.asMap())
                    callback()
                    // Returns from execute itself, not only from the lambda.
                    return
                }
            }
        }

        val action: CommandAction
        try {
            // A null or empty map, a missing key or a blank value gives a missing-param error; a
            // value that is not a String gives an invalid-param error.
            val dictionary = parameters ?: throw "action".toMissingParamError()
            if (dictionary.isEmpty()) throw "action".toMissingParamError()

            dictionary.containsKey("action").let { hasElement ->
                if (!hasElement) throw "action".toMissingParamError()
            }

            val correlationRaw = dictionary["action"]
            val correlationString = if (correlationRaw is String) correlationRaw
            else throw "action".toInvalidParamError()
            if (correlationString.isBlank()) throw "action".toMissingParamError()

            // Case-insensitive match against each action's value
            action = CommandAction.values().firstOrNull {
                // For example, "abc" would match an action whose value is "ABC"; a value matching
                // no action gives ErrorFactory.invalidParams.
                it.getValue().equals(correlationString, ignoreCase = true)
            } ?: throw ErrorFactory.invalidParams("action")
        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        // Connectivity is checked only after validation, so a bad action is reported even when
        // offline.
        val connected = context.isConnected()
        PIMSLogger.d("isConnected: $connected")
        if (!connected) {
            PIMSLogger.w(ErrorFactory.NETWORK_ERROR.toString())
            failure(ErrorFactory.NETWORK_ERROR.asMap())
            callback()
            return
        }

        // execute returns once the coroutine is launched, so callback runs later, from inside it,
        // after the executor result arrives.
        scope.launch(dispatchers.main()) {
            val result = withContext(dispatchers.io()) {
                // result is assigned from this when, so it must cover every CommandAction; a new
                // enum value will not compile without a branch.
                when (action) {
                    CommandAction.Preconditioning -> preconditioningAction(parameters)
                    CommandAction.Charge -> chargeAction(parameters)
                    CommandAction.ChargeDeferredTime -> chargeDeferredTimeAction(parameters)
                    CommandAction.Doors -> doorsAction(parameters)
                    CommandAction.Warning -> warningAction(parameters)
                    CommandAction.Horn -> hornAction(parameters)
                }
            }

            when (result) {
                is MqttResult.Success -> success(emptyMap())
                is MqttResult.Failure -> failure(result.error.asMap())
            }
            callback()
        }
    }

    /**
     * Each helper passes the Command's transactionId; the !! on the component and on the executor
     * throw if either is null.
     */
    internal suspend fun hornAction(parameters: Map<String, Any>?) =
        component!!.hornExecutor!!.executeCommand(transactionId, parameters)

    internal suspend fun warningAction(parameters: Map<String, Any>?) =
        component!!.lightsExecutor!!.executeCommand(transactionId, parameters)

    internal suspend fun doorsAction(parameters: Map<String, Any>?) =
        component!!.doorsExecutor!!.executeCommand(transactionId, parameters)

    internal suspend fun chargeDeferredTimeAction(parameters: Map<String, Any>?) =
        component!!.deferredChargeExecutor!!.executeCommand(transactionId, parameters)

    internal suspend fun preconditioningAction(parameters: Map<String, Any>?) =
        component!!.preconditionExecutor!!.executeCommand(transactionId, parameters)

    suspend fun chargeAction(parameters: Map<String, Any>?) =
        component!!.chargeExecutor!!.executeCommand(transactionId, parameters)

}
