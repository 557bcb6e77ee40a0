/*
 * Exposes a strong-authentication flow to the UI: fetching and updating a trusted phone number,
 * requesting and checking SMS codes, finalizing enrollment with a PIN, producing a PIN-protected
 * OTP, and checking device activation. Each public method launches a coroutine, calls one injected
 * use case, and returns its Result to a caller-supplied callback on the main dispatcher. The one
 * exception is checkDeviceActivated, which publishes to observable LiveData instead. The view
 * model keeps no flow state between calls, so callers must chain the steps themselves, for example
 * passing the code from an SMS request into a later validate or update call.
 */
package com.peldeto.mym.remote.debug.strongAuth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.ccl.FinalizeEnrollmentUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.RequestSmsForNumberCertificationUseCase
import com.base.domain.usecases.ccl.RequestSmsPhoneEnrollmentUseCase
import com.base.domain.usecases.ccl.UpdateTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidatePhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidateSmsCodeUseCase
import com.base.domain.usecases.pims.IsDeviceActivatedUseCase
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StrongAuthActivityViewModel(
    private val getTrustedPhoneNumberUseCase: GetTrustedPhoneNumberUseCase,
    private val requestSmsCodeForNumberCertificationUseCase: RequestSmsForNumberCertificationUseCase,
    private val updateTrustedPhoneNumberUseCase: UpdateTrustedPhoneNumberUseCase,
    private val validatePhoneNumberUseCase: ValidatePhoneNumberUseCase,
    private val requestSmsPhoneEnrollmentUseCase: RequestSmsPhoneEnrollmentUseCase,
    private val validateSmsCodeUseCase: ValidateSmsCodeUseCase,
    private val finalizeEnrollmentUseCase: FinalizeEnrollmentUseCase,
    private val getOTPCodeWithPinUseCase: GetOTPCodeWithPinUseCase,
    private val isDeviceActivatedUseCase: IsDeviceActivatedUseCase
) : BaseActivityViewModel() {

    /**
     * Writable only inside this class; the UI observes it through the read-only deviceActivated
     * view.
     */
    private val _deviceActivated = MutableLiveData<Boolean>()
    val deviceActivated: LiveData<Boolean>
        get() = _deviceActivated

    /**
     * Runs the use case on the IO dispatcher and then switches to Main, so the callback can update
     * views directly. The methods below follow the same pattern.
     */
    fun getTrustedPhoneNumber(callback: (result: Result<String>) -> Unit) = launch(Dispatchers.IO) {
        val result = getTrustedPhoneNumberUseCase()
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    /**
     * This launch starts on Main rather than IO. The callback is still invoked inside
     * withContext(Main).
     */
    fun requestSmsCodeForNumberCertification(phoneNumber: String, callback: (result: Result<Unit>) -> Unit) = launch(Dispatchers.Main) {
        val result = requestSmsCodeForNumberCertificationUseCase(phoneNumber)
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    fun updateTrustedPhoneNumber(smsCode: String, phoneNumber: String, callback: (result: Result<Unit>) -> Unit) = launch(Dispatchers.IO) {
        val result = updateTrustedPhoneNumberUseCase(smsCode, phoneNumber)
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    /**
     * Passes the SMS code and phone number in the same order the caller gives them.
     */
    fun validatePhoneNumber(sms: String, phoneNumber: String, callback: (result: Result<Unit>) -> Unit) = launch(Dispatchers.IO) {
        val result = validatePhoneNumberUseCase(sms, phoneNumber)
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    fun requestSmsPhoneEnrollment(callback: (Result<Unit>) -> Unit) = launch(Dispatchers.IO) {
        val result = requestSmsPhoneEnrollmentUseCase()
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    fun validateSmsCode(smsCode: String, callback: (result: Result<String>) -> Unit) = launch(Dispatchers.IO) {
        val result = validateSmsCodeUseCase(smsCode)
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    fun finalizeEnrollment(pinCode: String, callback: (result: Result<Unit>) -> Unit) = launch(Dispatchers.IO) {
        val result = finalizeEnrollmentUseCase(pinCode)
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    /**
     * The call inside resolves to the injected use case's invoke, not to this method, because this
     * method needs two arguments.
     */
    fun getOTPCodeWithPinUseCase(pinCode: String, callback: (result: Result<String>) -> Unit) = launch(Dispatchers.IO) {
        val result = getOTPCodeWithPinUseCase(pinCode)
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    /**
     * Reports through LiveData rather than a callback, so observers that attach later still
     * receive the latest value.
     */
    fun checkDeviceActivated() = launch {
        _deviceActivated.value = isDeviceActivatedUseCase()
    }
}
