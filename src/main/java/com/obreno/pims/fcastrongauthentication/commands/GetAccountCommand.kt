/*
 * Runs an account query command. It resolves the StrongAuthentication component, reads and checks
 * the required "type" parameter, requires a user session with a customer id and an environment,
 * and then dispatches on the type. Each failed check reports one failure map, logs a warning,
 * invokes the callback and returns early. Only IS_DEVICE_ACTIVATED does work: it asks the
 * device-status interactor and turns that result into a success or a failure.
 */
package com.obreno.pims.fcastrongauthentication.commands

import androidx.annotation.Keep
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.fcastrongauthentication.StrongAuthentication
import com.obreno.pims.fcastrongauthentication.interactors.InteractorFactory
import com.obreno.pims.fcastrongauthentication.interactors.ResultInteractor
import com.obreno.pims.fcastrongauthentication.model.PinConfiguredResponse
import com.obreno.pims.fcastrongauthentication.utils.FCAStrongAuthError

@Keep
internal class GetAccountCommand(private val interactors: InteractorFactory) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A missing reference, or one that is not a StrongAuthentication, becomes null and is
        // reported as facadeNotInit.
        @Suppress("UnsafeCast")
        val strongAuth = componentReference?.get() as? StrongAuthentication
        if (strongAuth == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }

        val type = try {
            val params = parameters
            // An absent or empty map, or one without the key, gives a missing-param error. A
            // non-String value gives an invalid-param error, and a blank string also counts as
            // missing.
            if (params.isNullOrEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val typeParam = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (typeParam.isBlank()) {
                throw "type".toMissingParamError()
            }
            // the type is matched on its value, ignoring case
            val found = try {
                Type.values().firstOrNull { it.value.equals(typeParam, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            }
            // An unmatched value fails with code 2102 and an invalid-params message. Every
            // PIMSError thrown in this block is caught below and reported as a single failure.
            found ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            callback.invoke()
            return
        }

        // No session, or a null or blank customer id, means basic authentication has not been
        // completed.
        val customerId = strongAuth.userSessionManager.getUserSession()?.customerId
        if (customerId.isNullOrBlank()) {
            val error = FCAStrongAuthError.needBasicAuthentication
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }
        // The session is fetched again here. A null environment is reported as facadeNotInit, the
        // same way as a missing component.
        if (strongAuth.userSessionManager.getUserSession()?.environment == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }

        // Any type other than IS_DEVICE_ACTIVATED reports neither success nor failure before the
        // callback.
        when (type) {
            Type.IS_DEVICE_ACTIVATED -> checkIfDeviceActivated(customerId)
            else -> Unit
        }
        callback.invoke()
    }

    /**
     * The interactor's Success result is cast to PinConfiguredResponse, and its pin value is
     * reported under "isDeviceActivated". A Failure reports its error as a map.
     */
    private suspend fun checkIfDeviceActivated(customerId: String) {
        PIMSLogger.d("customerId: $customerId")
        val deviceActivated = interactors.checkDeviceStatusInteractor().execute(customerId)
        PIMSLogger.d(deviceActivated.toString())

        when (deviceActivated) {
            is ResultInteractor.Failure -> failure(deviceActivated.error.asMap())
            is ResultInteractor.Success<*> -> success(mapOf("isDeviceActivated" to (deviceActivated.result as PinConfiguredResponse).pin))
        }
    }
}
