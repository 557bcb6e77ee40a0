/*
 * Turns a calculated EV route response into display data for the route summary and for its legs,
 * each through its own use case. Both fetch methods run synchronously and write through
 * LiveData.value, so they must be called on the main thread. They are independent, so calling one
 * does not refresh the other's LiveData.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.evrouting.domain.entities.BasicCalculatedDisplayData
import com.peldeto.mym.evrouting.domain.entities.BasicCalculatedDisplayLegsData
import com.peldeto.mym.evrouting.domain.usecases.GetBasicCalculatedDisplayDataUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetCalculatedLegsDataUseCase

class EVRoutingCalculateRouteViewModel(
    private val getBasicCalculatedDisplayDataUseCase : GetBasicCalculatedDisplayDataUseCase,
    private val getCalculatedLegsDataUseCase : GetCalculatedLegsDataUseCase
): BaseFragmentViewModel() {
    private val _basicDetailsData = MutableLiveData<BasicCalculatedDisplayData>()
    val basicDetailsData : LiveData<BasicCalculatedDisplayData> = _basicDetailsData

    private val _legDetailsData = MutableLiveData<List<BasicCalculatedDisplayLegsData>>()
    val legDetailsData : LiveData<List<BasicCalculatedDisplayLegsData>> = _legDetailsData

    fun fetchBasicDetailsData(route : CalculateEVRouteResponse){
        val calculatedData = getBasicCalculatedDisplayDataUseCase(route)
        _basicDetailsData.value = calculatedData
    }

    fun fetchLegsDetailsData(route: CalculateEVRouteResponse){
        val legsData = getCalculatedLegsDataUseCase(route)
        _legDetailsData.value = legsData
    }
}
