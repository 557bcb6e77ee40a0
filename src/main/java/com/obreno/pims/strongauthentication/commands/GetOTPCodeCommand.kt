/*
 * Turns a command request into a one-time password by reading the "action" parameter, matching it
 * to an OTPAction and sending it down one of two paths. The no-PIN path calls the InWebo manager
 * directly. The PIN path first checks that the PIN is present and valid and that the device is
 * connected, then calls the manager with the PIN. Manager calls run on the io dispatcher, and the
 * outcome is reported through success or failure on the main dispatcher. Each handled outcome,
 * including parameter errors, is followed by one call to the callback.
 */
package com.obreno.pims.strongauthentication.commands

import android.content.Context

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.getConnectivityStatus
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.ConnectivityStatus
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.pims.strongauthentication.StrongAuthComponent
import com.obreno.pims.strongauthentication.inWebo.InWeboManager
import com.obreno.pims.strongauthentication.inWebo.InWeboResult
import com.obreno.pims.strongauthentication.utils.StrongAuthError
import com.obreno.pims.strongauthentication.utils.isValidPin

import kotlinx.coroutines.withContext

/**
 * Command to manage generation of OTP Code.
 *
 * request OTP code from device.
 *
 * Parameters :
 *  - action (required) => OTP action, with or without PIN
 *  - pinCode => PIN code, used when the action requires it
 *
 * @param dispatchers coroutines dispatcher.
 * @param context used to check network connectivity.
 */
class GetOTPCodeCommand(private val dispatchers: DispatcherProvider,
                        private val context: Context ) : Command() {

    /**
     * Resolved from the component reference on every access rather than stored, and cast without a
     * check; it is only read after execute has confirmed the component is a StrongAuthComponent.
     */
    private val inWebo : InWeboManager
        get() = (componentReference?.get() as StrongAuthComponent).inWeboManager

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        val facade = componentReference?.get()
        // A missing reference or a component of another type both fail here, before any parameters
        // are read.
        if (facade !is StrongAuthComponent) {
            failure(StrongAuthError.facadeNotInit.asMap())
            callback()
            return
        }

        val action = try {
            val params = this.parameters
            // An absent or empty map, or a map without the key, counts as a missing parameter,
            // while a present key holding a non-String value counts as an invalid one.
            if (params == null || params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val optionString = params["action"] as? String
                    ?: throw "action".toInvalidParamError()
            // A blank string is reported as missing rather than invalid, the same as an absent
            // key.
            if (optionString.isBlank()) {
                throw "action".toMissingParamError()
            }
            // match the action on its enum value, ignoring case
            val found = try {
                // Matching ignores case, so a string that differs from an enum value only in
                // letter case still selects it; an unmatched string gives null and then the
                // invalid-params error below.
                OTPAction.values().firstOrNull { it.value.equals(optionString, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            }
            found ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        }catch (e: PIMSError){
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }

        when(action){
            OTPAction.WithPin -> {
                // An absent or non-String pinCode becomes an empty string, which onOTPWithPin then
                // reports as a missing PIN.
                val pinCode = this.parameters?.get("pinCode") as? String ?: ""
                onOTPWithPin(pinCode,callback)
            }

            OTPAction.WithoutPin -> {
                onOTP(callback)
            }
        }
    }


    /**
     * get OTP from InWebo API without PinCode
     *  @param callback  Callback 
     */
    private suspend fun onOTP(callback: () -> Unit) {
        PIMSLogger.d("")

        // The manager call runs on the io dispatcher, and its result is handed back to be reported
        // on the main dispatcher.
        val otpResult = withContext(dispatchers.io()) { inWebo.getOtp() }

        withContext(dispatchers.main()) {
            // Only the result's class name is logged, so the OTP value does not reach the log.
            PIMSLogger.d("otpResult: ${otpResult::class.simpleName}")

            when (otpResult) {
                is InWeboResult.Success -> success(mapOf("otp" to otpResult.response))
                is InWeboResult.Failure -> failure(otpResult.error.asMap())
            }
            callback()
        }
    }

    /**
     * validate PinCode and, when connected, get OTP from InWebo API with it
     * @param pinCode to validate.
     *  @param callback  Callback
     */
    private suspend fun onOTPWithPin(pinCode: String, callback: () -> Unit) {

        PIMSLogger.d("pinCode: ****")

        when {
            // The blank check comes first, so an empty PIN is reported as missing rather than as
            // failing isValidPin.
            pinCode.isBlank() -> {
                failure(StrongAuthError.missingParam("PIN").asMap())
                callback()
            }

            pinCode.isValidPin() -> {
                when (context.getConnectivityStatus()) {
                    ConnectivityStatus.Connected -> getOtp(pinCode, callback)
                    // An Unknown status is treated the same as no connection, so no OTP is
                    // requested unless the status is Connected.
                    ConnectivityStatus.NotConnected, ConnectivityStatus.Unknown -> {
                        StrongAuthError.networkProblem.let {
                            PIMSLogger.w(it.toString())
                            failure(it.asMap())
                        }
                        callback()
                    }
                }
            }

            else -> {
                failure(StrongAuthError.invalidParam("PIN").asMap())
                callback()
            }
        }
    }

    /**
     * get OTP from InWebo API with PinCode
     * @param pinCode used to get the OTP.
     *  @param callback  Callback
     */
    private suspend fun getOtp(pinCode: String, callback: () -> Unit) {
        PIMSLogger.d("pinCode: ****")

        val otpResult = withContext(dispatchers.io()) { inWebo.getOtp(pinCode) }

        // Unlike onOTP, this log line runs before switching to the main dispatcher.
        PIMSLogger.d("otpResult: ${otpResult::class.simpleName}")

        withContext(dispatchers.main()) {
            when (otpResult) {
                is InWeboResult.Success -> success(mapOf("otp" to otpResult.response))
                is InWeboResult.Failure -> failure(otpResult.error.asMap())
            }
            callback()
        }
    }

}
