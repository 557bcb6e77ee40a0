/*
 * Decides whether the keep-track button is shown: once the view is ready, it calls the
 * assistance-ticket check and then the keep-track check inside one coroutine. It publishes the
 * second check's Boolean through read-only LiveData that the fragment observes.
 */
package com.peldeto.mym.assistance.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.assistance.domain.usecases.CheckIfAssistanceTicketDoneUseCase
import com.peldeto.mym.assistance.domain.usecases.CheckKeepTrackButtonUseCase

/**
 * View model used on Keep Track Button
 */
class KeepTrackButtonFragmentViewModel(
    private val checkKeepTrackButtonUseCase: CheckKeepTrackButtonUseCase,
    private val checkIfAssistanceTicketDoneUseCase: CheckIfAssistanceTicketDoneUseCase
) : BaseFragmentViewModel() {

    private val _keepTrackDisplayLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val keepTrackDisplayLiveData: LiveData<Boolean> = _keepTrackDisplayLiveData

    /**
     * Override viewReady method to check use cases
     */
    override fun viewReady() {
        super.viewReady()
        launch {
            // Any value this returns is ignored, and it is called before the button check below.
            checkIfAssistanceTicketDoneUseCase()
            _keepTrackDisplayLiveData.value = checkKeepTrackButtonUseCase()
        }
    }

}
