/*
 * Handles a command that returns one AWS credential field from the current user session,
 * optionally refreshing credentials first. execute checks that the component reference is a
 * BasicAuthentication, then validates the "type" and "action" parameters against KeyType and
 * KeyAction. It then stores the user session in a field that both helpers read. getCredentials
 * reports the chosen field through success or failure, and refreshAWSCredentials runs the
 * refreshToken interactor and on success delegates to getCredentials. callback runs on each exit
 * path of execute, after any result has been reported.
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
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.userSession.model.AWSCredentials
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.IIteractorsProvider
import com.obreno.pims.fcabasicauthentication.interactors.ResultInteractor
import com.obreno.pims.fcabasicauthentication.utils.FCABAError

class GetKeyCommand(private val interactorsProvider: IIteractorsProvider) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // The safe cast yields null both when the reference is absent and when it holds another
        // type, so both cases end in facadeNotInit.
        val facadeInterface = componentReference?.get() as? BasicAuthentication
        if (facadeInterface == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        val keyType: KeyType
        try {
            val params = parameters
            // A null map, an empty map or an absent key all count as missing. A non-String value
            // counts as invalid, and a blank string is treated as missing again.
            if (params.isNullOrEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val typeValue = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (typeValue.isBlank()) {
                throw "type".toMissingParamError()
            }
            // Match the key type by its value, ignoring case
            keyType = try {
                // The first constant whose value equals typeValue ignoring case is chosen. No
                // match gives null, which the elvis turns into error 2102 for "type".
                KeyType.values().firstOrNull { it.value.equals(typeValue, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        val actionType: KeyAction
        try {
            val params = parameters
            // The same checks as for "type", applied to "action", and run only after "type" has
            // passed.
            if (params.isNullOrEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val actionValue = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (actionValue.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Match the key action by its value, ignoring case
            actionType = try {
                // The first KeyAction whose value matches ignoring case is used. No match gives
                // null and error 2102 for "action".
                KeyAction.values().firstOrNull { it.value.equals(actionValue, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        // The session is kept in a field so that getCredentials and refreshAWSCredentials read the
        // same one. A null session makes both helpers report that basic authentication is needed.
        userSession = facadeInterface.userSessionManager.getUserSession()
        // Any other action reports neither success nor failure, but callback still runs below.
        when (actionType) {
            KeyAction.GET -> this.getCredentials(keyType)
            KeyAction.REFRESH -> this.refreshAWSCredentials(keyType)
            else -> {
            }
        }
        // The helpers never call callback themselves, so this single call covers their success and
        // failure exits alike.
        callback()
    }

    private var userSession: UserSession? = null
    /**
     * Holds the credentials last read by getCredentials from the session.
     */
    private var awsCredentials: AWSCredentials? = null

    /**
     * Null credentials, including a null session, give the need-basic-auth error. Otherwise each
     * KeyType branch returns a one-entry map keyed by type.value, or invalidReturnParam when that
     * field is null or blank.
     */
    private fun getCredentials(type: KeyType) {

        PIMSLogger.v("type: $type")
        awsCredentials = userSession?.awsCredentials
        if (awsCredentials == null) {
            val error = FCABAError.getNeedBasicAuth()
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            return
        }

        when (type) {
            KeyType.ACCESS_KEY_ID -> {
                val accessKeyId = awsCredentials?.accessKeyId
                if (accessKeyId.isNullOrBlank()) {
                    val error = PIMSFoundationError.invalidReturnParam("accessKeyId")
                    PIMSLogger.w(error.toString())
                    failure(error.asMap())
                    return
                } else {
                    success(mapOf(type.value to accessKeyId))
                }
            }
            KeyType.SECRET_KEY -> {
                val secretKey = awsCredentials?.secretKey
                if (secretKey.isNullOrBlank()) {
                    val error = PIMSFoundationError.invalidReturnParam("secretKey")
                    PIMSLogger.w(error.toString())
                    failure(error.asMap())
                    return
                } else {
                    success(mapOf(type.value to secretKey))
                }
            }
            KeyType.IDENTITY_ID -> {
                val identityId = awsCredentials?.identityId
                if (identityId.isNullOrBlank()) {
                    val error = PIMSFoundationError.invalidReturnParam("identityId")
                    PIMSLogger.w(error.toString())
                    failure(error.asMap())
                    return
                } else {
                    success(mapOf(type.value to identityId))
                }
            }
        }
    }

    /**
     * A null or blank customer id fails with need-basic-auth before the interactor is called.
     */
    private suspend fun refreshAWSCredentials(type: KeyType) {
        PIMSLogger.d("type: $type")
        val customerId = userSession?.customerId
        if (customerId.isNullOrBlank()) {
            val error = FCABAError.getNeedBasicAuth()
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            return
        }
        val resultInteractor = interactorsProvider.interactors.refreshToken.execute(customerId)
        PIMSLogger.d(resultInteractor.toString())
        // Success re-enters getCredentials to report the requested field. Failure forwards the
        // interactor's own error, and any other result reports nothing.
        when (resultInteractor) {
            is ResultInteractor.Success -> {
                this.getCredentials(type)
            }
            is ResultInteractor.Failure -> {
                this.failure(resultInteractor.error.asMap())
            }
            else -> {
            }
        }
    }
}
