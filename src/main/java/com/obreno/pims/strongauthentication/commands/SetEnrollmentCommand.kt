/*
 * Runs a strong-authentication enrollment command. It first checks that the component reference is
 * a StrongAuthComponent, then reads the "action" parameter and dispatches to one of three paths:
 * enroll with an SMS code already held on the component, enroll with a phone number, SMS code and
 * PIN, or remove the enrollment. The SMS code and the last enrollment error live on the component
 * through the alias properties at the end, so they carry over between command runs. A finalization
 * failure with code 2308 is remembered, and the next Enroll call activates again before
 * finalizing. Every path ends by invoking the callback, normally after reporting failure or
 * success.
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
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.strongauthentication.model.EnrollmentServerOtp
import com.obreno.pims.strongauthentication.StrongAuthComponent
import com.obreno.pims.strongauthentication.api.RequestFactory
import com.obreno.pims.strongauthentication.inWebo.InWeboManager
import com.obreno.pims.strongauthentication.inWebo.InWeboResult
import com.obreno.pims.strongauthentication.interactors.GetTrustPhoneInteractor
import com.obreno.pims.strongauthentication.interactors.ResultInteractor
import com.obreno.pims.strongauthentication.utils.StrongAuthError
import com.obreno.pims.strongauthentication.utils.isValidPin

import kotlinx.coroutines.withContext

/**
 * The interactor checks whether a trusted phone already exists, the communication manager performs
 * the enrollment HTTP calls, and the dispatchers switch work between the io and main contexts.
 */
internal class SetEnrollmentCommand(
    private val trustPhoneInteractor: GetTrustPhoneInteractor,
    private val communicationManager: ICommunicationManager,
    private val dispatchers: DispatcherProvider
) :
    Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // This guard must run first because the alias properties below cast the component
        // reference to StrongAuthComponent without checking; reading them without a valid
        // component would throw.
        if (componentReference?.get() !is StrongAuthComponent) {
            failure(StrongAuthError.facadeNotInit.asMap())
            callback()
            return
        }

        // The action name is matched against EnrollmentAction values ignoring case. An unknown
        // name throws PIMSError 2102, which the catch below handles the same way as the missing or
        // blank errors raised by requireStringParameter.
        val action = try {
            val actionValue = requireStringParameter("action")
            EnrollmentAction.values().firstOrNull { item ->
                item.value.equals(actionValue, true)
            } ?: throw PIMSErrorFactory.create(
                2102,
                ErrorMessage.invalidParams("action")
            )
        } catch (exception: PIMSError) {
            PIMSLogger.w(exception.toString())
            failure(error = exception.asMap())
            callback()
            return
        }

        when (action) {
            EnrollmentAction.Enroll -> {
                // Here pinCode is optional. An absent key becomes "", which onEnrollment reports
                // as a missing PIN. A present value that is not a String is reported as an invalid
                // parameter.
                val pinValue = parameters?.get("pinCode")
                if (pinValue != null && pinValue !is String) {
                    failure(error = "pinCode".toInvalidParamError().asMap())
                    callback()
                } else {
                    onEnrollment(pinValue as String? ?: "", callback)
                }
            }
            EnrollmentAction.EnrollWithPhoneNumber -> onEnrollWithPhoneNumber(callback)
            EnrollmentAction.Remove -> onRemove(callback)
        }
    }

    /**
     * Reads a mandatory, non-blank String parameter.
     *
     * @throws PIMSError when the parameter is missing, blank or not a String
     */
    private fun requireStringParameter(key: String): String {
        val parameters = parameters
        // A null or empty map, or an absent key, is reported as missing. A value that is not a
        // String is invalid. A blank String such as "  " is also reported as missing, not invalid.
        if (parameters.isNullOrEmpty() || !parameters.containsKey(key)) {
            throw key.toMissingParamError()
        }
        val value = parameters[key] as? String ?: throw key.toInvalidParamError()
        if (value.isBlank()) {
            throw key.toMissingParamError()
        }
        return value
    }

    private suspend fun onEnrollment(pinCode: String, callback: () -> Unit) {
        PIMSLogger.d("")

        // The SMS code must already be stored on the component. It is checked before the PIN, so
        // if both are missing only smsCode is reported.
        if (currentSmsCode.isNullOrEmpty()) {
            failure(PIMSFoundationError.paramNotSet("smsCode").asMap())
            callback()
            return
        }

        if (pinCode.isBlank()) {
            failure(StrongAuthError.missingParam("PIN").asMap())
            callback()
            return
        }

        if (!pinCode.isValidPin()) {
            failure(StrongAuthError.invalidParam("PIN").asMap())
            callback()
            return
        }

        // With no remembered error, finalization runs directly. Otherwise the SMS code is
        // activated again first, and an activation failure is reported without finalizing. In both
        // cases the single callback below runs afterwards.
        if (lastEnrollmentError == null) {
            finalizeActivation(pinCode)
        } else {
            val result = withContext(dispatchers.io()) {
                // The !! holds because the stored code was checked to be non-empty at the start of
                // this method.
                inWebo.activate(currentSmsCode!!)
            }
            PIMSLogger.d("activationResult: $result")

            when (result) {
                is InWeboResult.Failure -> failure(error = result.error.asMap())
                is InWeboResult.Success -> finalizeActivation(pinCode = pinCode)
            }
        }
        callback()
    }

    /**
     *
     * @param pinCode String
     */
    private suspend fun finalizeActivation(pinCode: String) {
        PIMSLogger.v("")
        val finalResult = withContext(dispatchers.io()) {
            inWebo.finalizeActivation(pinCode, currentSmsCode!!)
        }
        PIMSLogger.d("finalizeActivationResult: $finalResult")

        when (finalResult) {
            is InWeboResult.Failure -> {
                // Only code 2308 is remembered. Any other failure leaves a previously stored
                // lastEnrollmentError as it was.
                if (finalResult.error.code == 2308) {
                    lastEnrollmentError = finalResult.error
                }
                failure(error = finalResult.error.asMap())
            }
            is InWeboResult.Success -> {
                // Clearing both values means a later Enroll needs a fresh SMS code and goes
                // straight to finalization.
                currentSmsCode = null
                lastEnrollmentError = null
                success(emptyMap())
            }
        }
    }

    private suspend fun onEnrollWithPhoneNumber(callback: () -> Unit) {
        PIMSLogger.d("")

        // Parameters are checked in the order smsCode, phoneNumber, pinCode, and only the first
        // problem found is reported.
        val smsCode = try {
            requireStringParameter("smsCode")
        } catch (exception: PIMSError) {
            PIMSLogger.w(exception.toString())
            failure(error = exception.asMap())
            callback()
            return
        }

        val phoneNumber = try {
            requireStringParameter("phoneNumber")
        } catch (exception: PIMSError) {
            PIMSLogger.w(exception.toString())
            failure(error = exception.asMap())
            callback()
            return
        }

        val pinCode = try {
            requireStringParameter("pinCode")
        } catch (exception: PIMSError) {
            PIMSLogger.w(exception.toString())
            failure(error = exception.asMap())
            callback()
            return
        }

        if (!pinCode.isValidPin()) {
            failure(error = StrongAuthError.invalidParam("PIN").asMap())
            callback()
            return
        }

        // The SMS code and PIN are masked in the log; only the phone number is written out.
        PIMSLogger.d("smsCode: ***, phoneNumber: $phoneNumber, pinCode: ***")

        // A Success result is read as a device string. A non-blank value means a trusted phone is
        // already registered, so enrollment stops with numberAlreadyRegistered.
        val result = trustPhoneInteractor.execute()
        PIMSLogger.d("result: $result")

        when (result) {
            is ResultInteractor.Failure -> {
                failure(error = result.error.asMap())
                callback()
            }
            is ResultInteractor.Success -> {
                val device = result.result

                if (device.isNotBlank()) {
                    PIMSLogger.w("phone number is already registered")
                    failure(error = StrongAuthError.numberAlreadyRegistered.asMap())
                    callback()
                    return
                }

                trustPhoneNumber(phoneNumber, smsCode, pinCode, callback)
            }
            else -> callback()
        }
    }

    /**
     *
     * @param phoneNumber String
     * @param smsCode String
     * @param pinCode String
     */
    private suspend fun trustPhoneNumber(
        phoneNumber: String,
        smsCode: String,
        pinCode: String,
        callback: () -> Unit
    ) {
        PIMSLogger.d("phoneNumber: $phoneNumber, smsCode: ***, pinCode: ***")
        // The server validates the phone number with the SMS code and returns an activation_code.
        // That code is then passed to inWebo.activate together with the PIN and SMS code. Here the
        // result and callback are delivered from the io context, unlike onRemove, which switches
        // to main.
        val request = RequestFactory.forEnrollmentValidatePhone(phoneNumber, smsCode)
        val apiResult = communicationManager.post<EnrollmentServerOtp>(request, TokenType.CVSToken)

        PIMSLogger.d("apiResult: $apiResult")

        withContext(dispatchers.io()) {
            when (apiResult) {
                is NetworkResponse.Failure -> {
                    failure(error = apiResult.error.asMap())
                    callback()
                }
                is NetworkResponse.Success -> {
                    val inWeboActivationResult = inWebo.activate(
                        apiResult.response.activation_code,
                        pinCode,
                        smsCode
                    )
                    PIMSLogger.d("activationResult: $inWeboActivationResult")

                    when (inWeboActivationResult) {
                        is InWeboResult.Failure -> failure(error = inWeboActivationResult.error.asMap())
                        is InWeboResult.Success -> success()
                    }
                    callback()
                }
            }
        }
    }

    /**
     * Both a successful reset and an error with code 2203 lead to local deactivation. A null error
     * does not match 2203, so it is reported as a failure.
     */
    private suspend fun onRemove(callback: () -> Unit) {
        PIMSLogger.d("")
        val request = RequestFactory.forResetEnrollment()
        val apiResult = withContext(dispatchers.io()) {
            communicationManager.delete<Unit>(request, TokenType.CVSToken)
        }
        PIMSLogger.d("apiResult: $apiResult")
        when (apiResult) {
            is NetworkResponse.Success -> onAccountRemoved(callback)
            is NetworkResponse.Failure -> {
                // an unauthorised reset means the account is already gone
                if (apiResult.error?.code == 2203) {
                    onAccountRemoved(callback)
                } else {
                    withContext(dispatchers.main()) {
                        failure(error = apiResult.error.asMap())
                        callback()
                    }
                }
            }
        }
    }

    /**
     * Local deactivation runs only after the server reset has succeeded or been treated as done.
     * Its outcome is not inspected, and success is always reported afterwards.
     */
    private suspend fun onAccountRemoved(callback: () -> Unit) {
        withContext(dispatchers.io()) {
            inWebo.deactivate()
        }

        withContext(dispatchers.main()) {
            success(emptyMap())
            callback()
        }
    }

    // region alias Manager
    private val inWebo: InWeboManager
        get() = (componentReference?.get() as StrongAuthComponent).inWeboManager

    /**
     * The SMS code is stored on the component, so it outlives this command. The Enroll path reads
     * it, and a successful finalization clears it. Like the other aliases, it is only valid after
     * the guard in execute.
     */
    private var currentSmsCode: String?
        get() = (componentReference?.get() as StrongAuthComponent).currentSmsCode
        set(value) {
            (componentReference?.get() as StrongAuthComponent).currentSmsCode = value
        }

    /**
     * A non-null value means an earlier finalization failed with code 2308. The next Enroll call
     * then activates again before finalizing.
     */
    private var lastEnrollmentError: PIMSError?
        get() = (componentReference?.get() as StrongAuthComponent).lastEnrollmentError
        set(value) {
            (componentReference?.get() as StrongAuthComponent).lastEnrollmentError = value
        }
    //endregion
}
