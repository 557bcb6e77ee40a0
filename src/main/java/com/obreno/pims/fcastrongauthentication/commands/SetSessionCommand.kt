/*
 * Opens a PIN-authenticated session. execute stores the resolved component in a field and
 * validates "action", and only "open" moves on to onSessionAuthentication. That method checks
 * pinCode, needs a customer id and an environment from the user session, and calls the session
 * interactor. On success it saves the token and its expiry through dataManager. execute must set
 * component before the helper runs, because the helper reads it only through the field. execute
 * calls callback after the helper returns, so the helper's early returns still reach callback.
 */
package com.obreno.pims.fcastrongauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.fcastrongauthentication.SAError
import com.obreno.pims.fcastrongauthentication.StrongAuthentication
import com.obreno.pims.fcastrongauthentication.interactors.InteractorFactory
import com.obreno.pims.fcastrongauthentication.interactors.ResultInteractor
import com.obreno.pims.fcastrongauthentication.model.Pin
import java.time.Instant

internal class SetSessionCommand(private val interactors: InteractorFactory) : Command() {

    /**
     * This field is reassigned at the start of every execute. Because it is nullable, the helper
     * reaches it through safe calls.
     */
    private var component: StrongAuthentication? = null

    @Suppress("Detekt.ReturnCount")
    override suspend fun execute(callback: () -> Unit) {

        PIMSLogger.v("")

        component = this.componentReference?.get() as? StrongAuthentication ?: run {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            return callback()
        }

        // Same ladder as the other parameters: absent or blank means missing, and a non-String
        // value means invalid.
        val action = try {
            val params = parameters ?: throw "action".toMissingParamError()
            if (params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val value = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (value.isBlank()) {
                throw "action".toMissingParamError()
            }
            value
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return callback()
        }

        // The comparison is case-sensitive, so any other non-blank action reports
        // invalidParameter("action").
        if (action == "open") {
            onSessionAuthentication()

        } else {
            val error = PIMSFoundationError.invalidParameter("action")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
        }

        callback()
    }

    @Suppress("Detekt.ReturnCount")
    private suspend fun onSessionAuthentication() {

        PIMSLogger.v("")

        // A plain return is enough here, since execute calls callback after this method finishes.
        val pinCode = try {
            val params = parameters ?: throw "pinCode".toMissingParamError()
            if (params.isEmpty() || !params.containsKey("pinCode")) {
                throw "pinCode".toMissingParamError()
            }
            val value = params["pinCode"] as? String ?: throw "pinCode".toInvalidParamError()
            if (value.isBlank()) {
                throw "pinCode".toMissingParamError()
            }
            value
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return
        }

        // The format check comes after the presence checks, so a blank PIN reports missing rather
        // than invalid.
        if (!DataValidation.isValidPIN(pinCode)) {
            val error = PIMSFoundationError.invalidParameter("pinCode")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            return
        }

        val customerId = component?.userSessionManager?.getUserSession()?.customerId
        if (customerId.isNullOrBlank()) {
            val error = PIMSFoundationError.needBasicAuthentication
            failure(error.wLog().asMap())
            return
        }

        // A session that has no environment reports facadeNotInit, not an authentication error.
        val environment = component?.userSessionManager?.getUserSession()?.environment
        if (environment == null) {
            val error = PIMSFoundationError.facadeNotInit
            failure(error.wLog().asMap())
            return
        }

        val result = interactors.getSessionInteractor().execute(customerId, pinCode)
        PIMSLogger.d(result.toString())
        when (result) {
            is ResultInteractor.Failure -> {
                // HTTP 423 (Locked) means the account is blocked
                val accountBlocked = result.error?.subError?.status == 423
                // Only status 423 is replaced. Any other status, or a null error or subError,
                // passes result.error through unchanged.
                val error = if (accountBlocked) SAError.accountBlocked else result.error
                failure(error.asMap())
            }
            is ResultInteractor.Success -> {
                val pin: Pin = result.result
                // The token goes under the key "pinToken" in SECURE mode, while its expiry below
                // is stored with APPLICATION mode.
                component?.dataManager?.create("pinToken", pin.token, StoreMode.SECURE)
                // The expiry is turned into an absolute instant by adding pin.expiry milliseconds
                // to now. For example, 300000 gives an ISO-8601 instant five minutes ahead.
                component?.dataManager?.create(
                    "pinTokenExpiry",
                    Instant.now().plusMillis(pin.expiry).toString(),
                    StoreMode.APPLICATION
                )

                // The caller gets an empty map, because the token is kept only in dataManager.
                success(emptyMap())
            }
        }
    }
}
