/*
 * Drives the PIN reset screen by requesting an SMS code, then sending the new PIN together with
 * that code, and exposes each outcome as LiveData for the fragment to observe. Both requests run
 * on the IO dispatcher and publish with postValue, so observers receive results on the main
 * thread. Failures can be passed to the shared error use case or reduced to a sub-error code. A
 * biometric check is also available for the stored user email.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.biometric.IsBiometricConfiguredUseCase
import com.base.domain.usecases.ccl.RequestSMSForResetPinUseCase
import com.base.domain.usecases.ccl.ResetCodePinUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel
import kotlinx.coroutines.Dispatchers

class ResetCodePinFormFragmentViewmodel(
    private val isBiometricConfiguredUseCase: IsBiometricConfiguredUseCase,
    private val userRepository: UserRepository,
    private val propagateErrorUseCase: PropagateErrorUseCase,
    private val requestSMSForResetPinUseCase: RequestSMSForResetPinUseCase,
    private val resetCodePinUseCase: ResetCodePinUseCase
) : BaseFragmentViewModel() {

    private val _resetCodePinResult = MutableLiveData<Result<Unit>>()
    val resetCodePinResult: LiveData<Result<Unit>>
        get() = _resetCodePinResult

    /**
     * Holds the last PIN sent for reset. It is assigned inside the coroutine, so it changes only
     * once the background work of strongAuthResetPinCode starts, not when the method is called.
     */
    var pinCode: String = ""

    private val _requestSMSCodeForResetPinResult = MutableLiveData<Result<Unit>>()
    val requestSMSCodeForResetPinResult: LiveData<Result<Unit>>
        get() = _requestSMSCodeForResetPinResult

    /**
     * This getter calls the repository on every read, so the email is never cached in this view
     * model.
     */
    private val username: String
        get() = userRepository.getUserEmail()

    private val _trustedPhoneResult = MutableLiveData<ResultEvent<String>>()
    val trustedPhoneResult: LiveData<ResultEvent<String>>
        get() = _trustedPhoneResult

    fun strongAuthResetPinCode(vNewPinCode: String, vNewSMSCode: String) {
        showLoader()
        launch(Dispatchers.IO) {
            pinCode = vNewPinCode
            _resetCodePinResult.postValue(
                resetCodePinUseCase.invoke(vNewPinCode, vNewSMSCode)
            )
        }
    }

    fun requestSMSCodeForResetPin() {
        showLoader()
        launch(Dispatchers.IO) {
            hideLoader()
            _requestSMSCodeForResetPinResult.postValue(requestSMSForResetPinUseCase.invoke())
        }
    }

    fun handleStrongAuthStatus(error: Failure) {
        propagateErrorUseCase.invoke(error)
    }

    fun handleStrongAuthFailureStatus(error: Failure): Int {
        // Returns 0 when the failure has no sub-error or its code is null, so callers should read
        // 0 as "no specific sub-error".
        return error.subError?.subErrorCode ?: 0
    }

    fun isBiometricConfiguredOnDevice(): Boolean {
        return isBiometricConfiguredUseCase.invoke(username)
    }

}
