/*
 * Requests SMS codes and submits SMS codes or a PIN to domain use cases for a phone verification
 * screen. Each action launches a coroutine on Dispatchers.IO, calls one use case, and posts its
 * Result into a private MutableLiveData that the fragment observes through a read-only LiveData.
 * Actions that send the phone number read phoneNumber, so it must be set before they are called.
 * The loader is toggled through the base class. The two request methods both show and hide it,
 * while the validation methods only hide it.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.domain.usecases.ccl.RequestSMSForResetPinUseCase
import com.base.domain.usecases.ccl.RequestSmsForNumberCertificationUseCase
import com.base.domain.usecases.ccl.RequestSmsPhoneEnrollmentUseCase
import com.base.domain.usecases.ccl.UpdateTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidatePhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidateSmsCodeUseCase
import com.base.utils.Failure
import com.base.utils.formatMobileNumber
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

import kotlinx.coroutines.Dispatchers

class SMSCodeReceiveFragmentViewModel(
    private val propagateErrorUseCase: PropagateErrorUseCase,
    private val getOTPCodeWithPinUseCase: GetOTPCodeWithPinUseCase,
    private val validateSmsCodeUseCase: ValidateSmsCodeUseCase,
    private val validatePhoneNumberUseCase: ValidatePhoneNumberUseCase,
    private val updateTrustedPhoneNumberUseCase: UpdateTrustedPhoneNumberUseCase,
    private val requestSmsForNumberCertificationUseCase: RequestSmsForNumberCertificationUseCase,
    private val requestSmsPhoneEnrollmentUseCase: RequestSmsPhoneEnrollmentUseCase,
    private val requestSMSForResetPinUseCase: RequestSMSForResetPinUseCase
) : BaseFragmentViewModel() {

    /**
     * Receives the Result of validateSmsCode. It stays empty until the first validation finishes.
     */
    private val _strongAuthActivationStatus = MutableLiveData<Result<String>>()
    val strongAuthActivationStatus: LiveData<Result<String>> = _strongAuthActivationStatus

    private val _validatePhoneNumberResult = MutableLiveData<Result<Unit>>()
    val validatePhoneNumberResult: LiveData<Result<Unit>> = _validatePhoneNumberResult

    private val _updateTrustedPhoneNumberResult = MutableLiveData<Result<Unit>>()
    val updateTrustedPhoneNumberResult: LiveData<Result<Unit>> = _updateTrustedPhoneNumberResult

    private val _otpCodeWithPinResult = MutableLiveData<Result<String>>()
    val optCodeWithPinResult: LiveData<Result<String>> = _otpCodeWithPinResult

    private val _smsCodeForNumberCertificationResult = MutableLiveData<Result<Unit>>()

    //requestSmsForNumberCertification
    val smsCodeForNumberCertificationResult: LiveData<Result<Unit>> =
        _smsCodeForNumberCertificationResult

    private val _requestSMSCodeForResetPinResult = MutableLiveData<Result<Unit>>()
    //requestSMSForResetPin
    val requestSMSCodeForResetPinResult: LiveData<Result<Unit>> = _requestSMSCodeForResetPinResult

    private val _smsCodeForEnrollment = MutableLiveData<Result<Unit>>()

    // requestSmsPhoneEnrollment result
    val smsCodeForEnrollment: LiveData<Result<Unit>> =
        _smsCodeForEnrollment

    /**
     * Starts empty. The validate and update actions pass it through formatMobileNumber, while the
     * certification request sends it unformatted.
     */
    var phoneNumber: String = ""

    /**
     * The setter is private, so setIsPincodeReset is the only way to change this flag.
     */
    var isPinReset: Boolean = false
        private set

    var descriptionStringID: Int? = null

    fun validateSmsCode(activationCode: String) {
        launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread. If several posts land
            // before the main thread runs, observers see only the latest value.
            _strongAuthActivationStatus.postValue(
                validateSmsCodeUseCase(
                    activationCode
                )
            )
            // Runs after the post, so an observer may receive the result while the loader is still
            // visible.
            hideLoader()
        }
    }

    fun validatePhoneNumber(smsCode: String) {
        launch(Dispatchers.IO) {
            // The number is formatted before being sent, so the raw phoneNumber field keeps its
            // original form.
            _validatePhoneNumberResult.postValue(
                validatePhoneNumberUseCase(
                    smsCode,
                    phoneNumber.formatMobileNumber()
                )
            )
            hideLoader()
        }
    }

    fun updateTrustedPhoneNumber(smsCode: String) {
        // Logged on the caller's thread before the coroutine starts. The matching finish log is
        // written after the result is posted.
        MyMLogger.d(LogComponentName.CCL, "Start Update trusted Phone Number")
        launch(Dispatchers.IO) {
            _updateTrustedPhoneNumberResult.postValue(
                updateTrustedPhoneNumberUseCase(
                    smsCode,
                    phoneNumber.formatMobileNumber()
                )
            )
            MyMLogger.d(LogComponentName.CCL, "finishing Update trusted Phone Number")
        }
    }

    fun getOTPCodeWithPin(pinCode: String) {
        launch(Dispatchers.IO) {
            _otpCodeWithPinResult.postValue(getOTPCodeWithPinUseCase(pinCode))
            hideLoader()
        }
    }

    fun requestSmsCodeForNumberCertification() {
        // Called on the caller's thread before launching, so the loader appears before the network
        // request begins.
        showLoader()
        launch(Dispatchers.IO) {
            _smsCodeForNumberCertificationResult.postValue(
                requestSmsForNumberCertificationUseCase(
                    phoneNumber
                )
            )
            hideLoader()
        }
    }

    fun requestSmsCodeForEnrollment() {
        showLoader()
        launch(Dispatchers.IO) {
            _smsCodeForEnrollment.postValue(
                requestSmsPhoneEnrollmentUseCase()
            )
            hideLoader()
        }
    }

    fun handleStrongAuthStatus(failure: Failure) {
        // Runs synchronously on the caller's thread and posts nothing to any LiveData here.
        propagateErrorUseCase(failure)
    }

    fun requestSMSCodeForResetPin() {
        launch(Dispatchers.IO) {
            // Unlike the other request methods, the loader is shown from inside the IO coroutine,
            // just before the use case runs.
            showLoader()
            _requestSMSCodeForResetPinResult.postValue(requestSMSForResetPinUseCase())
            hideLoader()
        }
    }

    fun setIsPincodeReset(isPincode: Boolean) {
        // Only this method changes isPinReset. It simply stores the given value.
        this.isPinReset = isPincode
    }
}
