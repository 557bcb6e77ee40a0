/*
 * Holds the assistance start screen's state as LiveData filled from two use cases. viewReady sets
 * whether the raise-request button is shown and whether the assistance number is empty. Whether
 * the button is enabled, and the number itself, are set only when the view calls
 * checkRaiseRequestButtonEnabled or callAssistance.
 */
package com.peldeto.mym.assistance.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.assistance.domain.usecases.AssistanceRequestUseCase
import com.peldeto.mym.assistance.domain.usecases.IsAssistanceNumberEmptyUseCase

class BeginFragmentViewModel(
    private val assistanceRequestUseCase: AssistanceRequestUseCase,
    private val isAssistanceNumberEmptyUseCase: IsAssistanceNumberEmptyUseCase
) : BaseFragmentViewModel() {

    private val _isRaiseRequestButtonShown = MutableLiveData<Boolean>()
    val isRaiseRequestButtonShown: LiveData<Boolean> = _isRaiseRequestButtonShown

    private val _isAssistanceNumberEmpty = MutableLiveData<Boolean>()
    val isAssistanceNumberEmpty: LiveData<Boolean> = _isAssistanceNumberEmpty

    private val _isRaiseRequestButtonEnabled = MutableLiveData<Boolean>()
    val isRaiseRequestButtonEnabled: LiveData<Boolean> = _isRaiseRequestButtonEnabled

    private val _assistanceNumber = MutableLiveData<String>()
    val assistanceNumber: LiveData<String> = _assistanceNumber

    override fun viewReady() {
        super.viewReady()
        // Both values are set synchronously on each viewReady, so observers get fresh values every
        // time the view becomes ready.
        _isRaiseRequestButtonShown.value = assistanceRequestUseCase.isRaiseRequestButtonShown()
        _isAssistanceNumberEmpty.value = isAssistanceNumberEmptyUseCase.invoke()
    }

    fun checkRaiseRequestButtonEnabled() {
        _isRaiseRequestButtonEnabled.value = assistanceRequestUseCase.isRaiseRequestButtonEnabled()
    }

    fun callAssistance() {
        // Each call emits the number again, even when it is unchanged, so an observer can react to
        // every call.
        _assistanceNumber.value = assistanceRequestUseCase.getAssistanceNumber()
    }
}
