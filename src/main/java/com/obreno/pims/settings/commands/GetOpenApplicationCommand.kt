/*
 * Opens another app chosen by the "action" parameter, either a URL taken from "url" or a fixed
 * wallet package. execute first requires the component reference to be a PIMSSettingsComponent,
 * and fails with facadeNotInit otherwise. It then hands parameters to attemptOpenApp, which
 * validates the action with getTarget and dispatches to checkCustomUrl or openWallet. Those report
 * through onSuccess or onFailure, mapped by execute to success() or failure(), and on both paths
 * callback runs once afterwards.
 */
package com.obreno.pims.settings.commands

import android.content.Context

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.settings.components.PIMSSettingsComponent
import com.obreno.pims.settings.models.TargetApp
import com.obreno.pims.settings.utils.openAppId
import com.obreno.pims.settings.utils.openAppUrl

class GetOpenApplicationCommand (private val context: Context) : Command() {

    companion object {
        private const val KEY_URL = "url"
    }

    /**
     * The cast result is not used further; it only guards that the command is attached to a
     * settings component, and the early return keeps attemptOpenApp from running without one.
     */
    override suspend fun execute(callback: () -> Unit) {
        (componentReference?.get() as? PIMSSettingsComponent) ?: run {
            failure(PIMSFoundationError.facadeNotInit.asMap())
            callback()
            return
        }

        attemptOpenApp(
                params = parameters,
                callback = callback,
                onSuccess = { success() },
                onFailure = { failure(it.asMap()) }
        )
    }

    fun attemptOpenApp(params: Map<String, Any?>?, callback: () -> Unit, onSuccess: () -> Unit, onFailure: (PIMSError) -> Unit) {
        PIMSLogger.d("params: $params")

        // getTarget turns every PIMSError from validation into a Negative, so those failures
        // arrive here and are forwarded to onFailure; only CUSTOM and WALLET are dispatched.
        getTarget(params).run {
            when (this) {
                is Either.Positive<TargetApp> -> {
                    when (this.value) {
                        TargetApp.CUSTOM -> checkCustomUrl(params, onSuccess, onFailure)
                        TargetApp.WALLET -> openWallet(onSuccess, onFailure)
                    }
                }
                is Either.Negative<PIMSError> -> {
                    PIMSLogger.w(this.value.toString())
                    onFailure(this.value)
                }
            }
        }

        // callback runs only after the branch above has already called onSuccess or onFailure.
        callback()
    }

    /**
     * Get the target application from given parameters
     */
    fun getTarget(params: Map<String, Any?>?): Either<TargetApp, PIMSError> {
        PIMSLogger.d("params: $params")
        return try {
            // Checks run in a fixed order, each throwing a PIMSError caught below: an absent map
            // or key gives a missing-param error, a non-String value an invalid-param error, and a
            // blank String a missing-param error. For example, action = 5 fails as invalid and
            // action = "  " as missing.
            if (params == null || params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val actionValue = params["action"]
            if (actionValue !is String) {
                throw "action".toInvalidParamError()
            }
            if (actionValue.isBlank()) {
                throw "action".toMissingParamError()
            }
            val action: TargetApp = try {
                // Matching against each TargetApp value ignores case; no match yields null, and
                // the elvis then throws error 2102 for an invalid action.
                TargetApp.values().firstOrNull { it.value.equals(actionValue, true) }
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
            Either.Positive<TargetApp>(action)
        } catch (exception: PIMSError) {
            // Only PIMSError is converted to Negative; any other exception propagates out of
            // getTarget.
            Either.Negative<PIMSError>(exception.withLog())
        }
    }

    /**
     * Check if the given url is valid and attempt to open it
     */
    private fun checkCustomUrl(params: Map<String, Any?>?, onSuccess: () -> Unit, onFailure: (PIMSError) -> Unit) {
        PIMSLogger.d("params: $params")

        getCustomUrl(params).run {
            when (this) {
                is Either.Positive<String> -> {
                    // openAppUrl signals success by returning null; any non-null PIMSError it
                    // returns is logged and forwarded as the failure.
                    val error = context.openAppUrl(this.value)
                    if (error == null) {
                        onSuccess()
                    } else {
                        PIMSLogger.w(error.toString())
                        onFailure(error)
                    }
                }
                is Either.Negative<PIMSError> -> {
                    PIMSLogger.w("${this}.value")
                    onFailure(this.value)
                }
            }
        }
    }

    /**
     * Get the custom url from params
     */
    fun getCustomUrl(params: Map<String, Any?>?): Either<String, PIMSError> {
        PIMSLogger.d("params: $params")

        // Uses the same validation order as getTarget, applied to "url": an absent key is missing,
        // a non-String is invalid and a blank String is missing; a valid URL is returned as given,
        // untrimmed.
        return try {
            if (params == null || params.isEmpty() || !params.containsKey(KEY_URL)) {
                throw KEY_URL.toMissingParamError()
            }
            val url = params[KEY_URL]
            if (url !is String) {
                throw KEY_URL.toInvalidParamError()
            }
            if (url.isBlank()) {
                throw KEY_URL.toMissingParamError()
            }
            Either.Positive<String>(url)
        } catch (exception: PIMSError) {
            PIMSLogger.w(exception)
            Either.Negative<PIMSError>(exception)
        }
    }

    /**
     * Attempt to find Google Wallet application and launch it.
     */
    private fun openWallet(onSuccess: () -> Unit, onFailure: (PIMSError) -> Unit) {
        PIMSLogger.v("")

        // Launches by a fixed package id rather than a parameter; as with openAppUrl, a null
        // result means success.
        val error = context.openAppId("com.google.android.apps.walletnfcrel")
        if (error == null) {
            PIMSLogger.d("Open application command, Google wallet launched successfully")
            onSuccess()
        } else {
            PIMSLogger.w(error)
            onFailure(error)
        }
    }
}
