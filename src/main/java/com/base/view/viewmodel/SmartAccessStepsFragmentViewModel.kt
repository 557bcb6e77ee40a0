/*
 * Loads activation steps through a use case on the IO dispatcher and sends the results to
 * observers through LiveData. getActivationSteps publishes only the next step still to do.
 * updateSteps shows a loader and wraps either the full success value or the failure details in an
 * UpdateStepsResult. The CGU URL is returned directly, with no coroutine.
 */
package com.base.view.viewmodel

import android.text.SpannableString

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.StepMYM
import com.base.domain.entities.UpdateStepsResult
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetUrlCguRemoteLevUseCase
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmartAccessStepsFragmentViewModel(private val getUrlCguRemoteLevUseCase: GetUrlCguRemoteLevUseCase, private val getActivationStepsUseCase: GetActivationStepsUseCase) : BaseFragmentViewModel() {

    private val _updateStepResult = MutableLiveData<UpdateStepsResult>()
    val updateStepResult: LiveData<UpdateStepsResult> = _updateStepResult

    private val _nextToDoStep = MutableLiveData<StepMYM>()
    val nextToDoStep: LiveData<StepMYM> = _nextToDoStep

    var spannableString: SpannableString? = null
    var ugcTextLinkCondition: String? = null
    var nextStep : Int = 0

    fun getActivationSteps() {
        launch(Dispatchers.IO) {
            val result = getActivationStepsUseCase()
            if (result is Result.Success) {
                result.value.nextToDoStep?.let {
                    // postValue is used because this runs on an IO thread; if the call fails or
                    // nextToDoStep is null, nothing is posted and observers keep their previous
                    // step.
                    _nextToDoStep.postValue(it)
                }
            }
        }
    }

    fun getUrlCguREMOTELEV(): String {
        return getUrlCguRemoteLevUseCase()
    }

    fun updateSteps() {
        showLoader()
        CoroutineScope(Dispatchers.IO).launch {
            val result = getActivationStepsUseCase()
            // The loader is hidden before the result is checked, so it goes away for both success
            // and failure.
            hideLoader()
            if (result is Result.Success) {
                _updateStepResult.postValue(UpdateStepsResult(result.value))
            }else if (result is Result.Failure) {
                // A null error code becomes 0 and a null message becomes "error", so a Failure
                // with neither gives UpdateStepsResult(errorCode = 0, errorMessage = "error").
                _updateStepResult.postValue(UpdateStepsResult(errorCode = result.errorCode ?: 0, errorMessage = result.message ?: "error"))
            }
        }
    }
}
