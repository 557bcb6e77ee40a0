/*
 * Runs the valet use case inside the base class's launch and hands whatever OnlyYouValet it
 * returns to one read-only LiveData.
 */
package com.peldeto.mym.onlyyou.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouValet
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouValetUseCase

/**
 * Serves the valet bottom sheet with the stored valet content.
 */
class OnlyYouValetViewModel(
    private val getOnlyYouValetUseCase: GetOnlyYouValetUseCase
) : BaseFragmentViewModel() {

    private val _onlyYouValetObject = MutableLiveData<OnlyYouValet>()
    val onlyYouValetObject: LiveData<OnlyYouValet>
        get() = _onlyYouValetObject

    fun getOnlyYouValetData() {
        launch {
            // postValue accepts a result from any thread; each call posts a fresh object.
            _onlyYouValetObject.postValue(getOnlyYouValetUseCase.getValetData())
        }
    }
}
