package com.peldeto.mym.tmts.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.SwitchCarUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.tmts.domain.entities.AlertSwitchCarData

/**
 * Shared by the alert detail activity, its fragment and the more-options dialog: the dialog's
 * choices (skip, quote) and the switch to the alert's car.
 */
class AlertDetailSharedViewModel(
    private val switchCarUseCase: SwitchCarUseCase
) : BaseActivityViewModel() {

    private val _skipOptionClicked = MutableLiveData<Boolean>()
    val skipOptionClicked: LiveData<Boolean> = _skipOptionClicked

    private val _quoteOptionClicked = MutableLiveData<Boolean>()
    val quoteOptionClicked: LiveData<Boolean> = _quoteOptionClicked

    private val _switchCarResponse = MutableLiveData<AlertSwitchCarData>()
    val switchCarResponse: LiveData<AlertSwitchCarData> = _switchCarResponse

    fun onSkipOptionClicked() {
        _skipOptionClicked.value = true
        // Consumed once: a later observer (after a rotation) must not open the skip screen again.
        _skipOptionClicked.value = false
    }

    fun onQuoteOptionClicked() {
        _quoteOptionClicked.value = true
        _quoteOptionClicked.value = false
    }

    /**
     * Switches the selected car to [vin] (the alert's car); the result comes back through
     * switchCarResponse with [isFromQuote] so the caller continues the right flow.
     */
    fun switchCar(vin: String, oid: String?, isFromQuote: Boolean) {
        launch {
            switchCarUseCase.invoke(vin, oid, true) { data ->
                _switchCarResponse.postValue(AlertSwitchCarData(data.carSyncState, isFromQuote))
            }
        }
    }
}
