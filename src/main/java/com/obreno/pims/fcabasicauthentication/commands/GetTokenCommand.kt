/*
 * Returns a cognito or session token from the current user session, optionally running a refresh
 * first. execute resolves the BasicAuthentication component, parses the "type" and "action"
 * parameters, and requires a non-blank customer id before dispatching to getToken or refreshToken.
 * Each exit path reports either success or failure and then invokes callback exactly once. A
 * refresh delegates to the provider's refreshToken interactor and, on success, reuses getToken,
 * which reads the credentials from the session again.
 */
package com.obreno.pims.fcabasicauthentication.commands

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
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.IIteractorsProvider
import com.obreno.pims.fcabasicauthentication.interactors.ResultInteractor
import com.obreno.pims.fcabasicauthentication.utils.FCABAError

class GetTokenCommand constructor(private val iIteractorsProvider: IIteractorsProvider) : Command() {

    /**
     * Set at the start of each execute; getToken reads it through safe calls, so it must be
     * assigned before the other methods run.
     */
    private var component: BasicAuthentication? = null

    override suspend fun execute(callback: () -> Unit) {

        PIMSLogger.v("")

        // The safe cast means a reference of another type is handled the same way as a missing
        // one: facadeNotInit failure.
        component = (this.componentReference?.get() as? BasicAuthentication)

        if (component == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        /********  parameter management ********/

        val type: TokenType = try {
            // Any PIMSError here (missing, non-string, blank or unmatched value) is logged,
            // reported as failure, followed by callback, and ends execution.
            enumParameter("type", TokenType.values())
        } catch (err: PIMSError) {
            PIMSLogger.w(err.toString()) ; failure(err.asMap()) ; callback() ; return
        }

        val action: TokenAction = try {
            enumParameter("action", TokenAction.values())
        } catch (err: PIMSError) {
            PIMSLogger.w(err.toString()) ; failure(err.asMap()) ; callback() ; return
        }

        // The customer id is required for both actions, although only REFRESH passes it on; a null
        // or blank id yields the need-basic-auth error.
        val uid = component?.userSessionManager?.getUserSession()?.customerId
        if (uid.isNullOrBlank()) {
            val error = FCABAError.getNeedBasicAuth()
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }


        when (action) {
            TokenAction.GET -> getToken(type, callback)
            TokenAction.REFRESH -> refreshToken(uid, type, callback)
        }

    }

    // Reads a mandatory, non-blank string parameter
    private fun stringParameter(key: String): String {
        val params = this.parameters
        // A missing key and an empty or null map are all treated as a missing parameter.
        if (params == null || params.isEmpty() || !params.containsKey(key)) {
            throw key.toMissingParamError()
        }
        // A key that is present but maps to null or a non-String fails the cast, so it yields an
        // invalid-param error rather than a missing one.
        val value = params[key] as? String ?: throw key.toInvalidParamError()
        if (value.isBlank()) {
            throw key.toMissingParamError()
        }
        return value
    }

    // Matches a string parameter against the enum values, ignoring case
    private fun <T> enumParameter(key: String, values: Array<T>): T where T : Enum<T>, T : EnumValue {
        val raw = stringParameter(key)
        // Compares the raw string with each constant's value while ignoring case, so "GET" and
        // "get" select the same constant. The first match wins; no match throws error 2102.
        return values.firstOrNull { it.value.equals(raw, ignoreCase = true) }
            ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(key))
    }

    private fun getToken(type: TokenType, callback: () -> Unit) {
        // Read at call time rather than in execute, so after a refresh it sees whatever
        // credentials the session holds now.
        val awsCredentials = component?.userSessionManager?.getUserSession()?.awsCredentials

        PIMSLogger.d("type: $type")

        when (type) {

            TokenType.COGNITO -> {
                val cognitoToken = awsCredentials?.cognitoToken
                // A null or blank token is reported as needing basic authentication instead of
                // returning an empty token.
                if (cognitoToken.isNullOrBlank()) {
                    val error = FCABAError.getNeedBasicAuth()
                    PIMSLogger.w(error.toString())
                    failure(error.asMap())
                    callback()

                } else {

                    success(
                        mapOf(
                            "type" to type.value,
                            "token" to cognitoToken
                        )
                    )

                    callback()
                }
            }

            TokenType.SESSION -> {
                val sessionToken = awsCredentials?.sessionToken
                if (sessionToken.isNullOrBlank()) {
                    val error = FCABAError.getNeedBasicAuth()
                    PIMSLogger.w(error.toString())
                    PIMSLogger.w(error.toString())
                    failure(error.asMap())
                    callback()

                } else {

                    success(
                        mapOf(
                            "token" to sessionToken,
                            "type" to type.value
                        )
                    )

                    callback()
                }
            }

        }


    }

    private suspend fun refreshToken(uid: String, type: TokenType, callback: () -> Unit) {
        PIMSLogger.d("uid:$uid type: $type")

        // This suspends until the interactor finishes; the uid is the customer id validated in
        // execute.
        val result = iIteractorsProvider.interactors.refreshToken.execute(uid)

        PIMSLogger.d(result.toString())

        when (result) {
            is ResultInteractor.Success -> getToken(type, callback)
            is ResultInteractor.Failure -> {
                PIMSLogger.w(result.error.toString())
                failure(result.error.asMap())
                callback()
            }
        }
    }
}
