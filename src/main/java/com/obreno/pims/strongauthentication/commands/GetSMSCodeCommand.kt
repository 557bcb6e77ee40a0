/*
 * Checks the "type" parameter, then sends one of three SMS-code requests through the communication
 * manager with a CVS token, and reports the outcome through the command's success or failure.
 * execute confirms that the component reference holds a StrongAuthComponent, turns the type into
 * an SmsCodeType, and hands off to one handler per type. Each handler makes the network call, then
 * switches to the main dispatcher to report the result. On every path, including rejected input,
 * the callback runs after success or failure has been called.
 */
package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.strongauthentication.StrongAuthComponent
import com.obreno.pims.strongauthentication.api.RequestFactory
import com.obreno.pims.strongauthentication.utils.StrongAuthError
import kotlinx.coroutines.withContext

/**
 * Requests an SMS code for phone number certification, enrollment or PIN reset,
 * depending on the "type" parameter.
 */
class GetSMSCodeCommand(
    private val communicationManager: ICommunicationManager,
    private val dispatchers: DispatcherProvider
) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // If the reference is gone or holds some other component, the command fails with
        // facadeNotInit before any parameter is read.
        val component = componentReference?.get()
        if (component !is StrongAuthComponent) {
            failure(StrongAuthError.facadeNotInit.asMap())
            callback()
            return
        }

        // A null or empty map, a missing key or a blank value gives a missing-param error. A
        // non-String value gives invalid-param. A string that matches no SmsCodeType value gives
        // error 2102.
        val smsType = try {
            val params = parameters
            if (params == null || params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            if (params["type"] !is String) {
                throw "type".toInvalidParamError()
            }
            val typeValue = params["type"] as String
            if (typeValue.isBlank()) {
                throw "type".toMissingParamError()
            }
            // The type is matched case-insensitively against the enum values
            SmsCodeType.values().firstOrNull { it.value.equals(typeValue, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (e: PIMSError) {
            // Every PIMSError raised while parsing the type is logged, reported as a failure map,
            // and ends the command here.
            PIMSLogger.w("$e")
            failure(e.asMap())
            callback()
            return
        }

        when (smsType) {
            SmsCodeType.PhoneNumberCertification -> {
                // A missing or non-String phoneNumber becomes an empty string, which
                // onTrustPhoneNumber then rejects as a missing phone number.
                val phoneNumber = parameters?.get(
                    "phoneNumber"
                ) as? String
                onTrustPhoneNumber(phoneNumber.orEmpty(), callback)
            }
            SmsCodeType.Enrollment -> onEnrollment(callback)
            SmsCodeType.ResetPin -> onResetPin(callback)
        }
    }

    private suspend fun onTrustPhoneNumber(phoneNumber: String, callback: () -> Unit) {
        PIMSLogger.d("phoneNumber: $phoneNumber")

        if (phoneNumber.isBlank()) {
            failure(StrongAuthError.missingParam("phone number").asMap())
            callback()
            return
        }

        // The request is posted on the caller's coroutine context. Only the reporting step below
        // is moved to the main dispatcher.
        val networkRequest = RequestFactory.forCertification(phoneNumber)
        val apiResult = communicationManager.post<Unit>(networkRequest, TokenType.CVSToken)
        PIMSLogger.d("apiResult: $apiResult")

        withContext(dispatchers.main()) {
            handleResponse(apiResult, callback)
        }
    }

    private suspend fun onEnrollment(callback: () -> Unit) {
        PIMSLogger.d("")

        val networkRequest = RequestFactory.forEnrollment()
        val apiResult = communicationManager.post<Unit>(networkRequest, TokenType.CVSToken)
        PIMSLogger.d("apiResult: $apiResult")

        // Applies the same rules as handleResponse but inline, so success and failure are reported
        // on the main dispatcher before the callback.
        withContext(dispatchers.main()) {
            when(apiResult) {
                is NetworkResponse.Success -> {
                    success(mapOf())
                }
                is NetworkResponse.Failure -> {
                    // Error code 2203 is still reported as a success
                    val isTooManySMSError = apiResult.error?.code == 2203
                    // This holds the same value as isTooManySMSError, so only code 2203 turns a
                    // failed enrollment request into a success.
                    val isEnrollmentOks = isTooManySMSError
                    if (isEnrollmentOks) {
                        success(mapOf())
                    } else {
                        failure(apiResult.error.asMap())
                    }
                }
            }
            callback()
        }
    }

    private suspend fun onResetPin(callback: () -> Unit) {
        PIMSLogger.d("")

        val networkRequest = RequestFactory.forResetPin()
        val apiResult = communicationManager.post<Unit>(networkRequest, TokenType.CVSToken)
        PIMSLogger.d("apiResult: $apiResult")

        withContext(dispatchers.main()) {
            handleResponse(apiResult, callback)
        }
    }

    /**
     * Shared by the certification and PIN-reset paths, and called only inside their
     * main-dispatcher blocks. For example, a Failure with code 2203 reports an empty success map.
     * Any other failure, including one with a null error, reports the error as a map.
     */
    private fun handleResponse(result: NetworkResponse<Unit>, callback: () -> Unit) {
        when(result) {
            is NetworkResponse.Success -> {
                success(mapOf())
            }
            is NetworkResponse.Failure -> {
                // Error code 2203 is still reported as a success
                if (result.error?.code == 2203) {
                    success(mapOf())
                } else {
                    failure(result.error.asMap())
                }
            }
        }
        // Runs after either outcome, so the caller is notified once the result has been recorded.
        callback()
    }
}
