/*
 * Routes a remote vehicle request to one of several executors, chosen by the "action" parameter.
 * execute checks the component reference, resolves the action to a CommandType and requires
 * session credentials, and only then runs the matching private send method. Each send method
 * either calls its executor directly or first validates its inputs, by hand or through a parser,
 * and turns any validation error into ExecutorResult.Failure. execute then reports failure or
 * success and calls callback once on each return path, including the early ones.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote
import com.obreno.pims.fcalongrangeremote.executors.AirConditionExecutor
import com.obreno.pims.fcalongrangeremote.executors.ChargeDeferredTimeExecutor
import com.obreno.pims.fcalongrangeremote.executors.ChargeExecutor
import com.obreno.pims.fcalongrangeremote.executors.ClearDataExecutor
import com.obreno.pims.fcalongrangeremote.executors.ComfortExecutor
import com.obreno.pims.fcalongrangeremote.executors.DoorState
import com.obreno.pims.fcalongrangeremote.executors.DoorsExecutor
import com.obreno.pims.fcalongrangeremote.executors.EngineExecutor
import com.obreno.pims.fcalongrangeremote.executors.ExecutorResult
import com.obreno.pims.fcalongrangeremote.executors.HornExecutor
import com.obreno.pims.fcalongrangeremote.executors.LightExecutor
import com.obreno.pims.fcalongrangeremote.executors.PositionExecutor
import com.obreno.pims.fcalongrangeremote.executors.PreconditionExecutor
import com.obreno.pims.fcalongrangeremote.extensions.AirConditioningParser
import com.obreno.pims.fcalongrangeremote.extensions.ChargeDeferredTimeParser
import com.obreno.pims.fcalongrangeremote.extensions.ComfortParser
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.utils.FCALRRError

/**
 * Holds no mutable state of its own. parameters, transactionId and componentReference are read
 * from the Command base, so a parser or executor sees whatever request this command was given.
 */
internal class SetVehicleCommand(
    private val chargeParser: ChargeDeferredTimeParser,
    private val comfortParser: ComfortParser,
    val airConditioningParser: AirConditioningParser,
    private val preconditionExecutor: PreconditionExecutor,
    private val airConditionExecutor: AirConditionExecutor,
    private val lightExecutor: LightExecutor,
    private val chargeExecutor: ChargeExecutor,
    private val doorsExecutor: DoorsExecutor,
    private val chargeDeferredTimeExecutor: ChargeDeferredTimeExecutor,
    private val engineExecutor: EngineExecutor,
    private val comfortExecutor: ComfortExecutor,
    private val hornExecutor: HornExecutor,
    private val clearDataExecutor: ClearDataExecutor,
    private val positionExecutor: PositionExecutor,
    private val userSession: IUserSession
) : Command() {


    /**
     * The checks run in a fixed order, so a bad action is reported before missing credentials. For
     * example, with {"action": "HORN"} and a blank customerId, the result is needBasicAuth and the
     * horn executor is never called.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A null or cleared reference makes gci null, which fails the type check below and is
        // reported as facadeNotInit.
        val gci = this.componentReference?.get()

        if (gci !is PIMSFCALongRangeRemote) {
            this.failure(PIMSFoundationError.facadeNotInit.wLog().asMap())
            callback()
            return
        }

        val action = try {
            val params = parameters
            // A null map, an empty map and a missing key all give a missing-param error. A present
            // value that is not a String, such as 5, gives an invalid-param error on the next line
            // instead.
            if (params == null || params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val actionValue = params["action"] as? String ?: throw "action".toInvalidParamError()
            // A blank string is treated as missing rather than invalid.
            if (actionValue.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Action names are matched case-insensitively
            CommandType.values().firstOrNull { it.value.equals(actionValue, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (param: PIMSError) {
            // One handler covers all three errors: missing, invalid, and unknown action. The
            // unknown-action error is created with code 2102, so "xyz" lands here while "horn"
            // matches a value such as "HORN" regardless of case.
            this.failure(param.wLog().asMap())
            callback()
            return
        }

        // Requires a customer id and a base URL in the user session
        val customerId = this.userSession.customerId
        val baseUrl = this.userSession.baseUrl
        // customerId is tested with isBlank, but baseUrl only with isNullOrEmpty. A
        // whitespace-only customerId fails, while a whitespace-only baseUrl passes.
        if (customerId.isBlank() || baseUrl.isNullOrEmpty()) {
            this.failure(FCALRRError.needBasicAuth.wLog().asMap())
            callback()
            return
        }

        // This when has no else, so it covers every CommandType constant. Adding a constant will
        // not compile until a branch is added here.
        val result = when (action) {
            CommandType.AIRCONDITIONING -> sendAirConditioningRemote()
            CommandType.PRECONDITIONING -> sendPreconditioningRemote()
            CommandType.WARNING -> sendWarningRemote()
            CommandType.CHARGE -> sendChargeRemote()
            CommandType.DOORS -> sendDoorsRemote()
            CommandType.CHARGEDEFERREDTIME -> sendChargeDeferredTimeRemote()
            CommandType.ENGINE -> sendEngineRemote()
            CommandType.COMFORT -> sendComfortRemote()
            CommandType.HORN -> sendHornRemote()
            CommandType.CLEAR_DATA -> clearData()
            CommandType.POSITION -> setPosition()
        }

        PIMSLogger.d(result.toString())


        // On Failure, the executor's own error is sent on as a map. On Success, nothing is sent
        // with it.
        when (result) {
            is ExecutorResult.Failure -> failure(result.error.asMap())
            is ExecutorResult.Success -> success()
        }
        callback()
        return
    }

    /**
     * This is the only send method that does not pass transactionId to its executor.
     */
    private suspend fun setPosition(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        return positionExecutor.executeCommand()
    }

    private suspend fun clearData(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        return clearDataExecutor.executeCommand(transactionId)
    }

    private suspend fun sendHornRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        return hornExecutor.executeCommand(transactionId)
    }

    private suspend fun sendComfortRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        // The parser receives the whole parameters map, including "action". Its error is wrapped
        // without being logged here, unlike the air-conditioning path.
        return when (val result = comfortParser.parse(parameters)) {
            is Either.Positive -> {
                val input = result.value
                comfortExecutor.executeCommand(transactionId, input.state, input.paramsComfort)
            }
            is Either.Negative -> {
                ExecutorResult.Failure(result.value)
            }
        }
    }

    private suspend fun sendEngineRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        // startNow must be a real Boolean. A string "true" fails the as? cast and becomes an
        // invalid-param failure.
        val startNow = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("startNow")) {
                throw "startNow".toMissingParamError()
            }
            params["startNow"] as? Boolean ?: throw "startNow".toInvalidParamError()
        } catch (param: PIMSError) {
            PIMSLogger.w(param.toString())
            return ExecutorResult.Failure(param)
        }

        // The argument order is startNow first and then transactionId, the reverse of the charge
        // and preconditioning executors.
        return engineExecutor.executeCommand(startNow, transactionId)
    }

    private suspend fun sendChargeDeferredTimeRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        // The parsed value is passed to the executor whole. A parse error goes back unchanged as
        // Failure.
        return when (val result = chargeParser.parse(parameters)) {
            is Either.Positive -> chargeDeferredTimeExecutor.executeCommand(
                transactionId,
                result.value
            )
            is Either.Negative -> ExecutorResult.Failure(result.value)
        }
    }

    private suspend fun sendDoorsRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        // Uses the same missing, invalid and blank rules as the action check in execute. An
        // unrecognised doorState gives code 2102.
        val state = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("doorState")) {
                throw "doorState".toMissingParamError()
            }
            val doorState = params["doorState"] as? String ?: throw "doorState".toInvalidParamError()
            if (doorState.isBlank()) {
                throw "doorState".toMissingParamError()
            }
            // Door states are matched case-insensitively
            DoorState.values().firstOrNull { it.value.equals(doorState, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("doorState"))
        } catch (param: PIMSError) {
            PIMSLogger.w(param.toString())
            return ExecutorResult.Failure(param)
        }

        return doorsExecutor.executeCommand(transactionId, state)
    }

    private suspend fun sendChargeRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        // Uses the same startNow rule as the engine path: the key must be present and the value
        // must be a Boolean.
        val startNow = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("startNow")) {
                throw "startNow".toMissingParamError()
            }
            params["startNow"] as? Boolean ?: throw "startNow".toInvalidParamError()
        } catch (param: PIMSError) {
            PIMSLogger.w(param.toString())
            return ExecutorResult.Failure(param)
        }

        return chargeExecutor.executeCommand(transactionId, startNow)
    }

    /**
     * The WARNING action is served by lightExecutor and needs no parameters beyond the action.
     */
    private suspend fun sendWarningRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        return lightExecutor.executeCommand(transactionId)
    }

    private suspend fun sendPreconditioningRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        // Here a validation error is logged with PIMSLogger.w before it is returned as Failure, so
        // execute only logs the result.
        val startNow = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("startNow")) {
                throw "startNow".toMissingParamError()
            }
            params["startNow"] as? Boolean ?: throw "startNow".toInvalidParamError()
        } catch (param: PIMSError) {
            PIMSLogger.w(param.toString())
            return ExecutorResult.Failure(param)
        }
        return preconditionExecutor.executeCommand(transactionId, startNow)
    }

    private suspend fun sendAirConditioningRemote(): ExecutorResult<Unit> {
        PIMSLogger.v("")

        // A parse error is logged through withLog before it is wrapped. A success value goes to
        // the executor together with transactionId.
        return when (val result = airConditioningParser.parse(parameters)) {
            is Either.Positive -> airConditionExecutor.executeCommand(transactionId, result.value)
            is Either.Negative -> ExecutorResult.Failure(result.value.withLog())
        }

    }
}
