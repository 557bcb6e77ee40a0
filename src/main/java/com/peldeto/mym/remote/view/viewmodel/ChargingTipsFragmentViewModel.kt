package com.peldeto.mym.remote.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.ChargingTipBO
import com.peldeto.mym.remote.domain.usecases.GetChargingTipsObservableUseCase
import com.peldeto.mym.remote.domain.usecases.GetChargingTipsUseCase

/**
 * Loads the charging tips of the vehicle type the screen was opened for. The tips arrive through
 * the charging tips observable (the stored ones first when still current, then the fresh ones);
 * a failed or empty load gives an empty list.
 */
class ChargingTipsFragmentViewModel(
    private val getChargingTipsUseCase: GetChargingTipsUseCase,
    private val getChargingTipsObservableUseCase: GetChargingTipsObservableUseCase
) : BaseFragmentViewModel() {

    private val _chargingTips = MutableLiveData<List<ChargingTipBO>>()
    val chargingTips: LiveData<List<ChargingTipBO>>
        get() = _chargingTips

    private val chargingTipsCallBack = object : CallBackListener<List<ChargingTipBO>?> {
        override fun invoke(result: List<ChargingTipBO>?) {
            _chargingTips.postValue(result.orEmpty())
        }

        override fun onError(error: Failure) {
            _chargingTips.postValue(emptyList())
        }
    }

    init {
        getChargingTipsObservableUseCase().observe(chargingTipsCallBack)
    }

    fun getChargingTips(carType: String) {
        launch {
            getChargingTipsUseCase(carType)
            // Nothing stored and nothing fetched: the screen still gets its (empty) answer.
            if (getChargingTipsObservableUseCase().value == null) _chargingTips.postValue(emptyList())
        }
    }

    override fun onCleared() {
        super.onCleared()
        getChargingTipsObservableUseCase().clearObserver(chargingTipsCallBack)
    }
}
