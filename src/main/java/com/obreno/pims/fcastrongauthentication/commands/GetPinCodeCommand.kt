/*
 * Runs a PIN code query command. It resolves the StrongAuthentication component, reads the
 * required "action" parameter and dispatches on PinCodeAction. The checks mirror the account
 * command: a missing, non-string, blank or unmatched action each ends in one failure, a warning
 * log and the callback. The component is only checked for presence and is not otherwise used.
 */
package com.obreno.pims.fcastrongauthentication.commands

import androidx.annotation.Keep
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcastrongauthentication.StrongAuthentication
import com.obreno.pims.fcastrongauthentication.interactors.InteractorFactory

@Keep
internal class GetPinCodeCommand(private val interactors: InteractorFactory) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        // A null reference, or one that is not a StrongAuthentication, is reported as
        // facadeNotInit.
        @Suppress("UnsafeCast")
        val strongAuth = componentReference?.get() as? StrongAuthentication

        if (strongAuth == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }
        val action = try {
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val actionParam = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (actionParam.isBlank()) {
                throw "action".toMissingParamError()
            }
            // the action is matched on its value, ignoring case
            val found = try {
                PinCodeAction.values().firstOrNull { it.value.equals(actionParam, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            }
            // An unmatched action fails with code 2102. wLog below logs the caught error as a
            // warning before its map is reported.
            found ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (e: PIMSError) {
            failure(e.wLog().asMap())
            callback.invoke()
            return
        }
        when (action) {
            PinCodeAction.PIN_STATUS -> {
                // For PIN_STATUS, a Positive value is cast to a string-keyed map and reported as
                // success with debug logging. A Negative value is reported as failure with warning
                // logging.
                when (val value = interactors.getFetchingPinCodeInteractor().execute()) {
                    is Either.Positive -> success(value.value as Map<String, Any>).dLog()
                    is Either.Negative -> failure(value.value.asMap()).wLog()
                }
            }
        }
        // Because the when covers the only PinCodeAction, this is reached after PIN_STATUS is
        // handled.
        callback.invoke()
    }

    /**
     * Lists the actions accepted in the "action" parameter, matched on their value without regard
     * to case.
     */
    @Keep
    enum class PinCodeAction constructor(
        override val value: String
    ) : EnumValue {
        PIN_STATUS("pinStatus");
    }
}
