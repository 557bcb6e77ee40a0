/*
 * Supplies the PIN code dialog with state taken from use cases. Each public method starts a
 * coroutine with launch, calls one use case and publishes the result through a private
 * MutableLiveData that the view reads through its read-only LiveData twin. Work on Dispatchers.IO
 * publishes with postValue, because setting value directly is only allowed on the main thread.
 * getSelectedCar is the exception: it returns its answer at once, without LiveData.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.pims.IsAccountLockedUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel

import kotlinx.coroutines.Dispatchers

class TypeInPinCodeDialogFragmentViewModel(
    private val isAccountLockedUseCase: IsAccountLockedUseCase,
    private val propagateErrorUseCase: PropagateErrorUseCase,
    private val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val getTrustedPhoneNumberUseCase: GetTrustedPhoneNumberUseCase,
    private val getSelectedCarUseCase: GetSelectedCarUseCase
) : BaseFragmentViewModel() {

    private val _isEnrolled: MutableLiveData<Boolean> = MutableLiveData()
    val isEnrolled: LiveData<Boolean> = _isEnrolled

    private val _trustedPhoneNumber: MutableLiveData<Result<String>> = MutableLiveData()
    val trustedPhoneNumber: LiveData<Result<String>> = _trustedPhoneNumber

    private val _accountLocked: MutableLiveData<ResultEvent<Boolean>> = MutableLiveData()
    val accountLocked: LiveData<ResultEvent<Boolean>>
        get() = _accountLocked

    fun fetchTrustedPhoneNumber() {
        // The loader is shown before the coroutine starts and hidden only after the use case has
        // returned and its result has been posted.
        showLoader()
        launch(Dispatchers.IO) {
            _trustedPhoneNumber.postValue(getTrustedPhoneNumberUseCase.invoke())
            hideLoader()
        }
    }

    fun handleStrongAuthStatus(error: Failure) {
        // Forwards the failure unchanged and updates none of this view model's LiveData.
        propagateErrorUseCase(error)
    }

    fun isAccountLocked() {
        launch {
            // This assigns value rather than calling postValue, so this launch has to run on the
            // main thread.
            _accountLocked.value = isAccountLockedUseCase.invoke()
        }
    }

    fun isAccountEnrolled() {
        launch(Dispatchers.IO) {
            // Enrolled only when the activation steps load and none are left to do
            when (val result = getActivationStepsUseCase.invoke()) {
                is Result.Success -> {
                    // Example: two pending to-do steps post false and an empty list posts true; a
                    // result that is not Success also reaches observers only as false.
                    if (result.value.toDoSteps.isEmpty())
                        _isEnrolled.postValue(true)
                    else
                        _isEnrolled.postValue(false)
                }
                else -> _isEnrolled.postValue(false)
            }
        }
    }

    fun getSelectedCar(): UserCarMYM? {
        // Runs synchronously on the caller's thread, so the caller may get null back.
        return getSelectedCarUseCase()
    }
}
