/*
 * Handles a set-destination request by checking that the owning component is available, reading
 * the "action" parameter and mapping it to one of two actions. It then sends the same parameter
 * map to the parser call for that action and forwards a parsed value, together with the session's
 * vin and customerId, to the executor. Each return path reports failure or success and then
 * invokes the callback.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote
import com.obreno.pims.fcalongrangeremote.executors.DestinationExecutor
import com.obreno.pims.fcalongrangeremote.executors.ExecutorResult
import com.obreno.pims.fcalongrangeremote.extensions.DestinationParamParser
import com.obreno.pims.fcalongrangeremote.provider.IUserSession

internal class SetDestinationCommand(private val destinationExecutor: DestinationExecutor,
                                      private val destinationParamParser: DestinationParamParser,
                                      private val userSession: IUserSession
                                      ) : Command() {

    /**
     * Each constant's value is the action string a caller sends, and execute compares it to the
     * "action" parameter ignoring case, so "COORDINATE" selects Coordinate.
     */
    internal enum class DestinationActions(override val value: String) : EnumValue {
        Coordinate("coordinate"),
        Extension("extension")
    }

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // The component reference must resolve to a PIMSFCALongRangeRemote; if it is absent or of
        // another type, the command fails with facadeNotInit before any parameter is read.
        val gci = componentReference?.get() as? PIMSFCALongRangeRemote
        if (gci==null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$error")
            failure(error = error.asMap())
            callback()
            return
        }


        // Validation throws PIMSError so every parameter problem lands in the single catch below.
        // A null or empty map, a missing key or a blank value counts as missing, while a
        // non-String value counts as invalid.
        val actions = try {
            val params = parameters ?: throw "action".toMissingParamError()
            if (params.isEmpty()) throw "action".toMissingParamError()
            if (!params.containsKey("action")) throw "action".toMissingParamError()
            val action = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (action.isBlank()) throw "action".toMissingParamError()
            // Action names are matched case-insensitively
            DestinationActions.values().firstOrNull {
                // A string that matches neither value, for example "route", raises error 2102 with
                // an invalid-params message for "action".
                it.value.equals(action, ignoreCase = true)
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            failure(error = error.asMap())
            callback()
            return
        }

        // The when is exhaustive over the enum, so a new constant needs its own branch here. Both
        // parser calls receive the whole parameter map, including the action key.
        val results = when (actions) {
            DestinationActions.Coordinate -> destinationParamParser.parse(parameters)
            DestinationActions.Extension  -> destinationParamParser.parseExtension(parameters)
        }



        // These session values are read before the parse result is checked, but only the Positive
        // branch uses them.
        val vin = userSession.vin
        val customerId = userSession.customerId
        when(results) {
            is Either.Negative -> {
                val result = results.value
                PIMSLogger.w(result)
                failure(error = result.asMap())
                callback()
                return
            }
            is Either.Positive -> {
                val result = results.value
                // Only a successfully parsed value reaches the executor, and its ExecutorResult
                // decides between reporting the error map and reporting success.
                val executorResult = destinationExecutor.executeCommand(vin, customerId, result)
                when (executorResult) {
                    is ExecutorResult.Failure -> {
                        val error = executorResult.error
                        PIMSLogger.w(error)
                        failure(error = error.asMap())
                    }
                    is ExecutorResult.Success -> {
                        // Success is reported first, and the executor's result is then logged at
                        // debug level.
                        success()
                        PIMSLogger.d(executorResult.result.toString())
                    }
                }
                // This single call covers both executor outcomes, so the caller is notified once
                // on this branch.
                callback()
            }
        }


    }

}
