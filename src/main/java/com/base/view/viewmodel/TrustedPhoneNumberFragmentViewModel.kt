/*
 * Holds the phone number entered in the trusted-phone fragment and requests a certification SMS
 * for it. The use case's Result is published through smsCodeForNumberCertificationResult. The
 * loader is shown before the IO coroutine starts and hidden after the result is posted.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.ccl.RequestSmsForNumberCertificationUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel
import kotlinx.coroutines.Dispatchers

class TrustedPhoneNumberFragmentViewModel(
        private val propagateErrorUseCase: PropagateErrorUseCase,
        private val requestSmsForNumberCertificationUseCase: RequestSmsForNumberCertificationUseCase
) : BaseFragmentViewModel() {

    var phoneNumber: String? = null
    private val _smsCodeForNumberCertificationResult = MutableLiveData<Result<Unit>>()
    val smsCodeForNumberCertificationResult: LiveData<Result<Unit>> = _smsCodeForNumberCertificationResult

    fun requestSmsCodeForNumberCertification() {
        // A null phoneNumber skips both the request and the loader and posts Result.Failure(null,
        // null) at once.
        phoneNumber?.let { phoneNumberString ->
            showLoader()
            launch (Dispatchers.IO){
                _smsCodeForNumberCertificationResult.postValue(requestSmsForNumberCertificationUseCase(phoneNumberString))
                hideLoader()
            }
        } ?: _smsCodeForNumberCertificationResult.postValue(Result.Failure(null, null))
    }

    fun handleStrongAuthStatus(error: Failure){
        propagateErrorUseCase(error)
    }
}
