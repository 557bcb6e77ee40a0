/*
 * Runs a set-account command by checking that the facade is bound, reading and validating the
 * "action" and "params" parameters, and then passing params to an interactor from the provider.
 * Validation goes in a fixed order: facade, then action, then params, so an invalid action is
 * reported even when params is also missing. Each failure caught as a PIMSError logs a warning,
 * reports the error as a map through failure, calls the callback and returns.
 */
package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.IIteractorsProvider
import com.obreno.pims.fcabasicauthentication.interactors.SetAccountDetailsInteractor

/**
 * Command to set an account
 */
class SetAccountCammand(private val interactorsProvider: IIteractorsProvider) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A missing reference, an empty referent or a component of another type all become null
        // through the safe cast, and each ends the command with facadeNotInit.
        val facade = componentReference?.get() as? BasicAuthentication
        if (facade == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // region parameter [action] : [SetAccountAction]
        val action: SetAccountAction
        try {
            val parameterMap = parameters
            // A null map, an empty map and a map without the key are all reported as a missing
            // parameter.
            if (parameterMap == null || parameterMap.isEmpty() || !parameterMap.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            // A value that is present but is not a String, such as 42, is reported as invalid
            // rather than missing.
            val actionValue = parameterMap["action"] as? String ?: throw "action".toInvalidParamError()
            // A blank string such as "  " counts as missing, the same as an absent key.
            if (actionValue.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Enum lookup by its api value, ignoring case
            action = SetAccountAction.values().firstOrNull { it.value.equals(actionValue, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        // endregion parameter [action] : [SetAccountAction]


        // region parameter [params] : [Map]
        val params: Map<String, Any>
        try {
            val parameterMap = parameters
            if (parameterMap == null || parameterMap.isEmpty() || !parameterMap.containsKey("params")) {
                throw "params".toMissingParamError()
            }
            // Because of erasure, the cast only checks that the value is a Map, so key and value
            // types are not verified here.
            @Suppress("UNCHECKED_CAST")
            params = parameterMap["params"] as? Map<String, Any> ?: throw "params".toInvalidParamError()
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        // endregion parameter [params] : [Map]

        when (action) {
            // setDetails reports success or failure itself, so the command reports nothing more
            // here.
            SetAccountAction.DETAILS -> setDetails(params)
        }
        // The callback runs only after setDetails has returned and reported its outcome.
        callback()
    }

    private suspend fun setDetails(params: Map<String, Any>) {
        val interactor: SetAccountDetailsInteractor =
            interactorsProvider.interactors.setAccountDetails()
        val result = interactor.execute(params)

        when (result) {
            is Either.Positive -> {
                PIMSLogger.d("success")
                // Success carries an empty map, so callers get only the outcome and no data.
                success(emptyMap())
            }
            is Either.Negative -> {
                PIMSLogger.w(result.value)
                // The error value is logged and then turned into a map, the same shape as the
                // parameter errors above.
                failure(result.value.asMap())
            }
        }
    }

}
