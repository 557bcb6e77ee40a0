package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.GetNewAlertsCountUseCase
import com.base.view.fragments.BaseFragmentViewModel

/**
 * Number of vehicle alerts the user has not seen yet, for the alert badge; null when unknown.
 */
class AlertDetailViewModel(private val getNewAlertsCountUseCase: GetNewAlertsCountUseCase) : BaseFragmentViewModel() {

    private val _newAlertsCount = MutableLiveData<Int?>()
    val newAlertsCount: LiveData<Int?>
        get() = _newAlertsCount

    fun loadNewAlertsCount() {
        launch {
            _newAlertsCount.value = getNewAlertsCountUseCase.getNewAlertCount()
        }
    }

    override fun viewReady() {
        loadNewAlertsCount()
    }
}
