/*
 * Handles an SMS verification code for one of three actions: enrolling the strong-authentication
 * device, validating a new phone number, or updating a phone number. execute checks that the
 * component is a StrongAuthComponent, reads the "smsCode" and "action" parameters and sends the
 * work to one private handler. Enrollment goes through the inWebo manager. The phone paths call
 * the backend through the communication manager, and the update path first fetches an OTP from
 * inWebo. Each path reports one success or failure and then calls onFinish.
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
import com.obreno.pims.strongauthentication.inWebo.InWeboManager
import com.obreno.pims.strongauthentication.inWebo.InWeboResult
import com.obreno.pims.strongauthentication.utils.StrongAuthError
import com.obreno.pims.strongauthentication.utils.convertError
import com.obreno.pims.strongauthentication.utils.toStatus

import kotlinx.coroutines.withContext

/**
 * Created only inside its module. The parameters and componentReference it reads come from the
 * Command base class.
 */
public class SetSMSCodeCommand internal constructor(
    /**
     * Communication manager for HTTP request
     */
    private val communicationManager : ICommunicationManager,
    private val dispatchers          : DispatcherProvider
) : Command() {

    //region Properties

    private val inWebo: InWeboManager
        get() = (componentReference?.get() as StrongAuthComponent).inWeboManager

    //endregion

    //region Override

    override suspend fun execute(onFinish: () -> Unit) {
        PIMSLogger.v("")

        // This check must come first, because the inWebo property and the enrollment handler cast
        // the component reference without checking it and would throw if it held anything else.
        if (componentReference?.get() !is StrongAuthComponent) {
            failure(StrongAuthError.facadeNotInit.asMap())
            onFinish()
        } else {
            // The safe cast means a value that is not a String counts as missing, the same as an
            // absent or blank code.
            val smsCode = parameters?.get("smsCode") as? String

            when {
                smsCode.isNullOrBlank() -> {
                    failure(StrongAuthError.missingParam("sms code").asMap())
                    onFinish()
                }

                else -> {
                    // Every way the action can be bad throws a PIMSError: an empty map, a missing
                    // key, a non-String value, a blank value or an unknown value. The catch below
                    // logs it, reports it and returns before any handler runs.
                    val action: SmsCodeAction = try {
                        val params = parameters
                        if (params.isNullOrEmpty() || !params.containsKey("action")) {
                            throw "action".toMissingParamError()
                        }
                        // A present key whose value is not a String gives an invalid-param error
                        // rather than a missing-param one.
                        val value = params["action"] as? String ?: throw "action".toInvalidParamError()
                        if (value.isBlank()) {
                            throw "action".toMissingParamError()
                        }
                        // Case-insensitive lookup of the action by its value
                        try {
                            // The match ignores case, so a parameter that differs from an enum
                            // value only in letter case still selects that action. If nothing
                            // matches, the elvis throws error 2102 for invalid params.
                            SmsCodeAction.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                        } catch (e: IllegalArgumentException) {
                            null
                        } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
                    } catch (error: PIMSError) {
                        PIMSLogger.w("$error")
                        failure(error.asMap())
                        onFinish()
                        return
                    }

                    when (action) {
                        //--- Enrollment
                        SmsCodeAction.Enrollment -> {
                            onEnrollment(smsCode, onFinish)
                        }
                        //--- Add phone number
                        SmsCodeAction.AddPhoneNumber -> {
                            // A missing or non-String phone number becomes an empty string, so
                            // onAddPhoneNumber's blank check reports it as a missing param.
                            val phoneNumber = parameters?.get("phoneNumber") as? String
                            onAddPhoneNumber(phoneNumber ?: "", smsCode, onFinish)
                        }
                        //--- Modify phone number
                        SmsCodeAction.ModifyPhoneNumber -> {
                            val phoneNumber = parameters?.get("phoneNumber") as? String
                            onUpdatePhoneNumber(phoneNumber ?: "", smsCode, onFinish)
                        }
                    }
                }
            }
        }
    }

    //endregion

    //region Private

    private suspend fun onAddPhoneNumber(phoneNumber: String, smsCode: String, onFinish: () -> Unit) {
        PIMSLogger.d("phoneNumber: $phoneNumber")

        when {
            phoneNumber.isBlank() -> {
                failure(StrongAuthError.missingParam("phone number").asMap())
                onFinish()
            }
            else -> {
                // Posts the SMS code and phone number with the CVS token. The reply body is
                // ignored, since the call is typed as Unit.
                val request = RequestFactory.forValidatePhone(smsCode, phoneNumber)
                val apiResult = communicationManager.post<Unit>(request, TokenType.CVSToken)
                // The result is reported on the main dispatcher, and onFinish also runs inside
                // that block.
                withContext(dispatchers.main()) {
                    when (apiResult) {
                        is NetworkResponse.Success -> {
                            success(emptyMap())
                        }
                        is NetworkResponse.Failure -> {
                            // A failure with error code 2203 is still reported as success. Code
                            // 2204 is passed through convertError first, and any other error is
                            // reported unchanged.
                            when (apiResult.error?.code) {
                                2203 -> success(emptyMap())
                                2204 -> failure(apiResult.error?.convertError().asMap())
                                else -> failure(apiResult.error.asMap())
                            }
                        }
                    }
                    onFinish()
                }
            }
        }
    }

    private suspend fun onUpdatePhoneNumber(phoneNumber: String, smsCode: String, onFinish: () -> Unit) {
        PIMSLogger.d("phoneNumber: $phoneNumber")

        when {
            phoneNumber.isBlank() -> {
                failure(StrongAuthError.missingParam("phone number").asMap())
                onFinish()
            }
            else -> {
                // An OTP is needed to build the update request. If it cannot be obtained, the
                // inWebo error is reported and no request is sent.
                val otpResult = inWebo.getOtp()
                when (otpResult) {
                    //--- Failure - return the error
                    is InWeboResult.Failure -> {
                        failure(otpResult.error.asMap())
                        onFinish()
                    }
                    is InWeboResult.Success -> {
                        // The OTP response is cast to String without a check, so a Success
                        // carrying another type would throw here.
                        val request = RequestFactory.forUpdatePhone(smsCode, phoneNumber, otpResult.response as String)
                        val apiResult = communicationManager.update<Unit>(request, TokenType.CVSToken)
                        PIMSLogger.d("apiResult: $apiResult")
                        withContext(dispatchers.main()) {
                            when (apiResult) {
                                is NetworkResponse.Success -> {
                                    success(emptyMap())
                                }
                                is NetworkResponse.Failure -> {
                                    // Same error-code mapping as the add-phone path: 2203 counts
                                    // as success and 2204 is converted.
                                    when (apiResult.error?.code) {
                                        2203 -> success(emptyMap())
                                        2204 -> failure(apiResult.error?.convertError().asMap())
                                        else -> failure(apiResult.error.asMap())
                                    }
                                }
                            }
                        }
                        // Unlike the add-phone path, onFinish runs after withContext returns, back
                        // on the caller's dispatcher.
                        onFinish()
                    }
                }
            }
        }
    }

    private suspend fun onEnrollment(smsCode: String, onFinish: () -> Unit) {
        PIMSLogger.d("")
        val activationResult =
            withContext(dispatchers.io()) {
                inWebo.activate(smsCode)
            }
        PIMSLogger.d("activationResult: $activationResult")
        // On success, the SMS code is saved as the component's currentSmsCode before the converted
        // status is returned under the "status" key.
        when (activationResult) {
            //--- Failure - return the error
            is InWeboResult.Failure -> {
                failure(activationResult.error.asMap())
            }
            is InWeboResult.Success -> {
                (componentReference?.get() as StrongAuthComponent).currentSmsCode = smsCode
                success(mapOf("status" to activationResult.response.toStatus()))
            }
        }
        // Runs once after either branch, so every enrollment call finishes whatever the outcome.
        onFinish()
    }

    //endregion
}
