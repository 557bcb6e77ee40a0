/*
 * Drives the trusted-phone activity: it stores navigation extras from the launching bundle, checks
 * edit mode with them, reloads or flags activation steps and requests a certification SMS for
 * phoneNumber. Each background result is published through a LiveData with postValue. manageBundle
 * should run before setEditMode, because the edit-mode check reads trustedPhoneNavExtraId.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.StepMYM
import com.base.domain.entities.UpdateStepsResult
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.IsEditModeInTrustedPhoneUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.ccl.RequestSmsForNumberCertificationUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrustedPhoneActivityViewModel (
        private val getActivationStepsUseCase: GetActivationStepsUseCase,
        private val setActivationStepsNeedRefreshUseCase: SetActivationStepsNeedRefreshUseCase,
        internal val isEditModeInTrustedPhoneUseCase: IsEditModeInTrustedPhoneUseCase,
        private val propagateErrorUseCase: PropagateErrorUseCase,
        private val requestSmsForNumberCertificationUseCase: RequestSmsForNumberCertificationUseCase
) : BaseActivityViewModel() {

    internal val _editMode = MutableLiveData<Boolean>()
    val editMode: LiveData<Boolean> = _editMode
    private val _updateStepResult = MutableLiveData<UpdateStepsResult>()
    val updateStepResult: LiveData<UpdateStepsResult> = _updateStepResult
    private val _redirectToNextStep = MutableLiveData<StepMYM.NameMYM>()
    val redirectToNextStep: LiveData<StepMYM.NameMYM> = _redirectToNextStep
    private val _smsCodeForNumberCertificationResult = MutableLiveData<Result<Unit>>()
    val smsCodeForNumberCertificationResult: LiveData<Result<Unit>> = _smsCodeForNumberCertificationResult
    var hideStepper = false
    var trustedPhoneNavExtraId = 0
    var isBackPressed = false
    var phoneNumber: String? = null

    /**
     * A null extra falls back to a default, so calling with (null, 5) gives hideStepper false and
     * trustedPhoneNavExtraId 5.
     */
    fun manageBundle(hideStepper: Boolean?, trustedPhoneNavExtraId: Int?) {
        this.hideStepper = hideStepper ?: false
        this.trustedPhoneNavExtraId = trustedPhoneNavExtraId ?: 0
    }

    fun setEditMode() {
        launch{
            // The use case runs on the Default dispatcher, so the result goes out with postValue,
            // since setValue works only on the main thread.
            withContext(Dispatchers.Default) {
                // Check whether edit mode is available
                _editMode.postValue(isEditModeInTrustedPhoneUseCase(trustedPhoneNavExtraId))
            }
        }
    }

    fun setStepManagerNeedRefresh(needRefresh: Boolean) {
        // Nothing here waits for or observes completion, so callers cannot tell when the refresh
        // flag has been stored.
        launch(Dispatchers.IO) {
            setActivationStepsNeedRefreshUseCase(needRefresh)
        }
    }

    fun updateSteps() {
        // This runs in a new CoroutineScope on IO rather than through the view model's own launch,
        // so this job is not a child of that scope.
        CoroutineScope(Dispatchers.IO).launch {
            MyMLogger.d(LogComponentName.CCL, "Get steps with refresh true ")
            showLoader()
            val result = getActivationStepsUseCase()
            hideLoader()
            // A Failure with a null errorCode and a null message is posted as errorCode 0 and
            // errorMessage "error". Any other Result subtype becomes code 0 with "Unknown error".
            when(result) {
                is Result.Success -> _updateStepResult.postValue(UpdateStepsResult(steps = result.value))
                is Result.Failure -> _updateStepResult.postValue(UpdateStepsResult(errorCode = result.errorCode ?: 0, errorMessage = result.message ?: "error"))
                else -> { _updateStepResult.postValue(UpdateStepsResult(errorCode = 0, errorMessage = "Unknown error")) }
            }
        }
    }

    fun requestSmsCodeForNumberCertification() {
        // Without a phone number, no request is made and no loader is shown. Observers get
        // Result.Failure(null, null) instead.
        phoneNumber?.let { phoneNumberString ->
            showLoader()
            launch(Dispatchers.IO) {
                _smsCodeForNumberCertificationResult.postValue(requestSmsForNumberCertificationUseCase(phoneNumberString))
                // The loader is hidden only after the result is posted, so it stays up for the
                // whole use-case call.
                hideLoader()
            }
        } ?: _smsCodeForNumberCertificationResult.postValue(Result.Failure(null, null))
    }

    fun handleStrongAuthStatus(error: Failure) {
        propagateErrorUseCase(error)
    }
}
