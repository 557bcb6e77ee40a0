/*
 * Holds the enrolment form's state for a fragment and runs enrollment finalisation off the main
 * thread. strongAuthFinalizeActivation shows the loader, runs the finalize use case on the IO
 * dispatcher, posts its result to strongAuthFinalizeActivationResult, stores the pin and hides the
 * loader. Failures handed to handleStrongAuthStatus go to the error-propagation use case.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GetEnrollmentEventObservableUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.ccl.FinalizeEnrollmentUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel

import kotlinx.coroutines.Dispatchers

class EnrolmentFormFragmentViewModel(
        private val propagateErrorUseCase: PropagateErrorUseCase,
        private val finalizeEnrollmentUseCase: FinalizeEnrollmentUseCase,
        private val getEnrollmentEventObservableUseCase: GetEnrollmentEventObservableUseCase) : BaseFragmentViewModel() {

    var idString: Int = 0
    var okPinEdit: Boolean = false
    var okSMSEdit: Boolean = false
    var smsValidated: Boolean = false
    private val _strongAuthFinalizeActivationResult = MutableLiveData<Result<Unit>>()
    val strongAuthFinalizeActivationResult: LiveData<Result<Unit>> = _strongAuthFinalizeActivationResult
    var pinCode: String = ""
    var phoneNumber: String? = null
    var isFromPinCodeDialog: Boolean = false
        private set

    /**
     * Case-insensitive comparison, so "active" matches "ACTIVE".
     */
    fun checkStrongAuthStatus(strongAuthStatus: String, expectedStatus: String): Boolean =
        strongAuthStatus.equals(expectedStatus, true)

    fun strongAuthFinalizeActivation(pinCode: String, isFromPinCodeDialog: Boolean = false) {
        // Set before the coroutine starts, so it already holds this call's value when observers
        // receive the posted result.
        this.isFromPinCodeDialog = isFromPinCodeDialog
        showLoader()
        launch(Dispatchers.IO) {
            val result = finalizeEnrollmentUseCase(pinCode)
            // postValue is needed because this runs on an IO thread, where setValue would throw.
            _strongAuthFinalizeActivationResult.postValue(result)
            this@EnrolmentFormFragmentViewModel.pinCode = pinCode
            hideLoader()
        }
    }

    fun handleStrongAuthStatus(failure: Failure) {
        propagateErrorUseCase(failure)
    }

    /**
     * Emits Unit on the enrollment event observable to signal completion.
     */
    fun deviceEnrollmentIsDone() = getEnrollmentEventObservableUseCase().postValue(Unit)
}
