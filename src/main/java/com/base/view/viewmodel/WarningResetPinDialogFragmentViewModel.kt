/*
 * Backs the reset-PIN warning dialog. Each of its two actions runs in a coroutine on the IO
 * dispatcher: it shows the loader, calls one use case, posts the returned Result to a LiveData the
 * fragment can observe, then hides the loader. Failures are handed to PropagateErrorUseCase.
 * deleteAccount and trustedPhoneNumber are only stored here.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.DeleteAllEnrolledDevicesUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel

import kotlinx.coroutines.Dispatchers

class WarningResetPinDialogFragmentViewModel(
    private val deleteAllEnrolledDevicesUseCase: DeleteAllEnrolledDevicesUseCase,
    private val propagateErrorUseCase: PropagateErrorUseCase,
    private val getTrustedPhoneNumberUseCase: GetTrustedPhoneNumberUseCase
) : BaseFragmentViewModel() {

        private val _deleteAllEnrolledDevicesResult = MutableLiveData<Result<Unit>>()
        val deleteAllEnrolledDevicesResult: LiveData<Result<Unit>> =
            _deleteAllEnrolledDevicesResult

        /**
         * Holds the Result from GetTrustedPhoneNumberUseCase, whose success value is a String.
         */
        private val _startResetPinCodeProcessResult = MutableLiveData<Result<String>?>()
        val startResetPinCodeProcessResult: LiveData<Result<String>?> =
            _startResetPinCodeProcessResult

        var deleteAccount: Boolean = false
        var trustedPhoneNumber: String? = ""

        fun deleteAllEnrolledDevices() {
            launch(Dispatchers.IO) {
                showLoader()
                val deleteAllEnrolledDevices = deleteAllEnrolledDevicesUseCase.invoke()
                // postValue is used because this runs on an IO thread, and setting value off the
                // main thread throws.
                _deleteAllEnrolledDevicesResult.postValue(deleteAllEnrolledDevices)
                // The loader is hidden only after the result has been posted.
                hideLoader()
            }
        }

        fun startResetPinCodeProcess() {
            launch(Dispatchers.IO) {
                showLoader()
                _startResetPinCodeProcessResult.postValue(getTrustedPhoneNumberUseCase.invoke())
                hideLoader()
            }
        }


        /**
         * Runs on the caller's thread, not in a coroutine.
         */
        fun handleStrongAuthStatus(error: Failure) {
            propagateErrorUseCase(error)
        }
    }
