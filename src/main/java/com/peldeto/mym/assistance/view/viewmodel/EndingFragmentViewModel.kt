package com.peldeto.mym.assistance.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.assistance.domain.usecases.AssistanceRequestUseCase

/**
 * Last page of the assistance request: after a success or a failure the user can call assistance.
 */
class EndingFragmentViewModel(
    private val assistanceRequestUseCase: AssistanceRequestUseCase
) : BaseFragmentViewModel() {

    private val _assistanceNumber = MutableLiveData<String>()
    /** The number to dial, set again on each call request so the call starts every time. */
    val assistanceNumber: LiveData<String> = _assistanceNumber

    fun callAssistance() {
        _assistanceNumber.value = assistanceRequestUseCase.getAssistanceNumber()
    }
}
