/*
 * Reads the "type" parameter, matches it case-insensitively against CheckType values, and for
 * EMAIL checks whether the supplied email is available as a login ID. execute only proceeds when
 * componentReference resolves to a BasicAuthentication; otherwise it reports facadeNotInit. The
 * result goes out through success or failure, and callback is invoked once on each path through
 * execute. checkEmailIdAvailability reports its own outcome but leaves the callback to execute.
 */
package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.genericComponent.GenericComponentInterface
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.IIteractorsProvider

/**
 * interactorFactory supplies the email availability interactor used by checkEmailIdAvailability.
 */
class GetCheckCommand(private val interactorFactory: IIteractorsProvider) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val component: GenericComponentInterface? = this.componentReference?.get()
        if (component is BasicAuthentication) {
            val checkType: CheckType
            try {
                val params = this.parameters
                // A null map, an empty map or a missing key all give the missing-parameter error.
                // A non-string value gives the invalid-parameter error, and a blank string counts
                // as missing.
                if (params == null || params.isEmpty() || !params.containsKey("type")) {
                    throw "type".toMissingParamError()
                }
                val typeValue = params["type"] as? String ?: throw "type".toInvalidParamError()
                if (typeValue.isBlank()) {
                    throw "type".toMissingParamError()
                }
                // Match the requested type against the enum values, ignoring case
                checkType =
                    CheckType.values().firstOrNull { it.value.equals(typeValue, ignoreCase = true) }
                        ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
            } catch (e: PIMSError) {
                PIMSLogger.w(e.toString())
                this.failure(e.asMap())
                // The callback is fired here because the return skips the shared callback at the
                // end of execute.
                callback()
                return
            }
            // checkEmailIdAvailability reports its own success or failure, so execute only fires
            // the callback after it returns.
            when (checkType) {
                CheckType.EMAIL -> {
                    checkEmailIdAvailability()
                }

                else -> Unit
            }
        } else {
            // Reached when the reference is null, cleared, or points to a component that is not a
            // BasicAuthentication.
            PIMSFoundationError.facadeNotInit.also {
                PIMSLogger.w(it.toString())
                this.failure(it.asMap())
            }
        }
        callback()
    }

    /**
     * Applies the same presence, type and blank checks as execute, then checks the email's format
     * with DataValidation before calling the interactor.
     */
    private suspend fun checkEmailIdAvailability() {
        PIMSLogger.v(" ")
        val emailID: String
        try {
            val params = this.parameters
            if (params == null || params.isEmpty() || !params.containsKey("email")) {
                throw "email".toMissingParamError()
            }
            val emailValue = params["email"] as? String ?: throw "email".toInvalidParamError()
            if (emailValue.isBlank()) {
                throw "email".toMissingParamError()
            }
            emailID = emailValue
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            this.failure(e.asMap())
            // No callback here, because execute invokes it once this method returns.
            return
        }
        if (!DataValidation.isValidEmail(emailID)) {
            PIMSFoundationError.invalidParameter("email").also {
                PIMSLogger.w(it.toString())
                this.failure(it.asMap())
                return
            }
        }
        // The interactor receives the email under the key "loginID", not "email".
        val parameters = mapOf("loginID" to emailID)
        val interactor = interactorFactory.interactors.getEmailAvailabilityInteractor()
        when (val response = interactor.execute(parameters)) {
            is Either.Positive -> {
                PIMSLogger.d(response.value.toString())
                // The positive value is forwarded unchanged, so a value of true yields
                // {"isAvailable": true}.
                this.success(mapOf("isAvailable" to response.value))
            }

            is Either.Negative -> {
                PIMSLogger.w(response.value)
                this.failure(response.value.asMap())
            }
        }
    }
}
