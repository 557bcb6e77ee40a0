/*
 * Maps a calculated EV route response to charging stop details with a single use case and
 * publishes the result through chargingStopDetailData. The fetch runs synchronously and sets
 * LiveData.value, so it must be called on the main thread.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.evrouting.domain.entities.ChargingStopDetailsDisplayData
import com.peldeto.mym.evrouting.domain.usecases.DisplayChargingStopDetailsUseCase

class EVRoutingChargingStopDetailsViewModel(
    private val displayChargingStopDetailsUseCase: DisplayChargingStopDetailsUseCase
) : BaseFragmentViewModel() {
    private val _chargingStopDetailData = MutableLiveData<ChargingStopDetailsDisplayData>()
    val chargingStopDetailData : LiveData<ChargingStopDetailsDisplayData> = _chargingStopDetailData
    fun fetchChargingStopDetailsData(route : CalculateEVRouteResponse){
        val chargingStopDetailsData = displayChargingStopDetailsUseCase(route)
        _chargingStopDetailData.value = chargingStopDetailsData
    }
}
