/*
 * Answers an account query for the basic authentication facade, chosen by the "type" parameter.
 * execute first resolves the facade and validates type. It then either reads the stored user login
 * or delegates to getProfileDetails, which calls the profile-details interactor. Results and
 * errors go out through success and failure, and callback runs on every path through execute after
 * any result.
 */
package com.obreno.pims.fcabasicauthentication.commands

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.internalGson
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
import com.obreno.pims.fcabasicauthentication.utils.FCABAError

/**
 * Get account command
 */
class GetAccountCommand(
    private val interactorsProvider: IIteractorsProvider
) : Command() {
    /**
     * Execute the command
     *
     * @param callback End of the command execution
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // Without a BasicAuthentication component, the command fails with facadeNotInit before any
        // parameter is read.
        val facadeBQ = componentReference?.get() as? BasicAuthentication ?: run {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        // A missing or blank type raises a missing-param error, a non-string type an invalid-param
        // error, and an unmatched value code 2102. Matching ignores case, so "UserName" matches a
        // constant whose value is "username".
        val accountType: TypeAccount = try {
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val type = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (type.isBlank()) {
                throw "type".toMissingParamError()
            }
            // Case-insensitive lookup of the requested account type
            TypeAccount.values().firstOrNull { it.value.equals(type, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (pimsError: PIMSError) {
            PIMSLogger.w(pimsError.toString())
            failure(pimsError.asMap())
            callback()
            return
        }
        when (accountType) {
            TypeAccount.USERNAME -> {
                // The username comes from the current user session; no session or a blank login
                // fails with the need-basic-auth error.
                val username = facadeBQ.userSessionManager.getUserSession()?.userLogin
                PIMSLogger.d(username.toString())
                if (username.isNullOrBlank()) {
                    val error = FCABAError.getNeedBasicAuth()
                    PIMSLogger.w(error.toString())
                    failure(error.asMap())
                } else {
                    success(mapOf("username" to username))
                }
            }
            TypeAccount.DETAILS -> getProfileDetails()
            else -> {}

        }

        // getProfileDetails reports its own success or failure, so the callback runs here after it
        // returns.
        callback()
    }

    /**
     * Get profile details
     *
     */
    private suspend fun getProfileDetails() {
        // Null or empty parameters, a missing key or a blank string raise the missing-param error,
        // and a non-string value raises the invalid one. {"regToken": null} passes as null because
        // the key exists and the value is not a String.
        val regToken: String? = try {
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("regToken")) {
                throw "regToken".toMissingParamError()
            }
            val value = params["regToken"]
            if (value != null && value !is String) {
                throw "regToken".toInvalidParamError()
            }
            if (value is String && value.isBlank()) {
                throw "regToken".toMissingParamError()
            }
            value as String?
        } catch (pimsError: PIMSError) {
            // A missing token is optional, any other parameter error fails the command
            if (pimsError.code == 2101) {
                null
            } else {
                PIMSLogger.w(pimsError.toString())
                // Returning here skips the interactor call; execute still calls its callback
                // afterwards.
                return failure(pimsError.asMap())
            }
        }
        // Only a real token is forwarded, so the interactor never sees a regToken key mapped to
        // null.
        val regTokenParams: Map<String, Any?> = if (regToken == null) emptyMap() else mapOf("regToken" to regToken)
        val resultProfileDetails = interactorsProvider.interactors.getProfileDetails().execute(regTokenParams)
        when (resultProfileDetails) {
            is Either.Positive -> {
                val value = resultProfileDetails.value
                PIMSLogger.d(
                    if (value != null) {
                        try {
                            // The JSON form is only for the debug log; a serialisation error falls
                            // back to "{}" and does not affect the result.
                            internalGson.toJson(value, Map::class.java)
                        } catch (e: JsonParseException) {
                            "{}"
                        }
                    } else {
                        "{}"
                    }
                )
                return success(resultProfileDetails.value as Map<String, Any?>)
            }
            is Either.Negative -> {
                PIMSLogger.w(resultProfileDetails.value as Throwable)
                // The negative value is logged as a Throwable and reported as a PIMSError map.
                return failure((resultProfileDetails.value as PIMSError).asMap())
            }
        }
    }
}
